package app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selbetor.blink.android.R;

import app.helper.ActivityHelper;

/**
 * A popup shown next to an anchor view or at a position in a window, using the alpha animation
 * style. Dismissing it always restores full activity opacity.
 */
public class AnchoredPopup {

    public PopupWindow popupWindow;
    public Activity activity;

    public AnchoredPopup(Activity activity, final int layoutId, PopupCreateCallback callback) {
        this.activity = activity;

        // Step 1 - creates popupWindow
        View contentView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutId, null);
        // The popup sizes itself to its content in both dimensions.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Step 2 - gives animation style to the content view
        popupWindow.setAnimationStyle(R.style.pop_anim_alpha);
        // Step 3 - sets focusable, to make the popup intercepts key events
        popupWindow.setFocusable(true);

        // Restores the transparent background from activity when popup dismissed
        popupWindow.setOnDismissListener(() -> {
            // Runs on every dismiss, whether or not the show call dimmed the window.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        });

        // Adds children views or clickListener
        callback.onPopupCreated(contentView, popupWindow);

        // Only this constructor calls onPopupAttached, right after onPopupCreated, and passes this
        // helper so the callback can dismiss it. The width-taking constructor never calls it.
        if(callback instanceof PopupAttachCallback) {
            ((PopupAttachCallback) callback).onPopupAttached(contentView, popupWindow, this);
        }
    }

    public AnchoredPopup(Activity activity, final int layoutId, int width, PopupCreateCallback callback) {
        this.activity = activity;

        // Step 1 - creates popupWindow
        View contentView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutId, null);
        // Width is in pixels or is a ViewGroup.LayoutParams constant. Height always wraps the
        // content.
        popupWindow = new PopupWindow(contentView,
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Step 2 - gives animation style to the content view
        popupWindow.setAnimationStyle(R.style.pop_anim_alpha);
        // Step 3 - sets focusable, to make the popup intercepts key events
        popupWindow.setFocusable(true);

        // Restores the transparent background from activity when popup dismissed
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        });

        // Adds children views or clickListener
        callback.onPopupCreated(contentView, popupWindow);
    }

    public interface PopupAttachCallback extends PopupCreateCallback {
        void onPopupAttached(View view, PopupWindow popupWindow, AnchoredPopup helper);
    }

    public interface PopupCreateCallback  {
        void onPopupCreated(View view, PopupWindow popupWindow);
    }

    /**
     * @return Whether the popup window is showing
     */
    public boolean isShowing() {
        // Returns false rather than throwing when no window exists.
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Dismisses this popup view
     */
    public void dismiss() {
        // Fires the dismiss listener, which resets the activity alpha to 1.
        popupWindow.dismiss();
    }

    /**
     * Sets whether this popup window should be focusable.
     *
     * @param focusable {@code true} if the popup window should be focusable,
     * {@code false} otherwise
     */
    public void setFocusable(boolean focusable) {
        // On a popup that is already showing, the change only takes effect on the next show or
        // update.
        if (popupWindow != null) {
            popupWindow.setFocusable(focusable);
        }
    }

    /**
     * Sets whether this popup window should be touch modal when showing.
     *
     * @param touchable {@code true} if the popup window should be outside touchable,
     * {@code false} otherwise
     */
    public void setOutsideTouchable(boolean touchable) {
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(touchable);
        }
    }

    /**
     * Show the popup view as a drop-down.
     *
     * @param alignCenter whether the activity behind the popup is dimmed
     */
    public void showAsDropDown(View anchoredView, boolean alignCenter, int xOff, int yOff) {
        if(alignCenter) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.7f;
            activity.getWindow().setAttributes(lp);
        }

        ActivityHelper.applyPopupStyle(0, popupWindow);

        // Gravity.END aligns the popup's end edge with the anchor's end edge before the offsets
        // are applied.
        popupWindow.showAsDropDown(anchoredView, xOff, yOff, Gravity.END);
    }

    /**
     * Display the content view in a popup window at the specified location.
     *
     * @param alignCenter whether the activity behind the popup is dimmed
     * @param gravity the gravity which controls the placement of the popup
     */
    public void showAtLocation(View parent, boolean alignCenter, int gravity, int x, int y) {
        if(alignCenter) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.7f;
            activity.getWindow().setAttributes(lp);
        }

        ActivityHelper.applyPopupStyle(0, popupWindow);

        // The parent only supplies the window token. x and y are offsets from the edge chosen by
        // gravity.
        popupWindow.showAtLocation(parent , gravity, x, y);
    }

}
