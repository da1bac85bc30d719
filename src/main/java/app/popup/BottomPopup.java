package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selbetor.blink.android.R;

import app.helper.ActivityHelper;

/**
 * A full-width popup shown at the bottom of a window. It can dim the activity while open, and
 * dismissing it always restores full opacity.
 */
public class BottomPopup {

    public PopupWindow popupWindow;
    public Activity activity;

    /**
     * Creates a view popup at bottom in which you can add more content to this default view
     *
     * @param activity activity
     * @param layoutId layoutId
     * @param callback the initCallback callback which you can setClickListener or add extra content
     */
    public BottomPopup(Activity activity, int layoutId, PopupInitCallback callback) {
        this.activity = activity;

        // Creates the view popup and adds content
        View contentView = ((LayoutInflater) activity
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(layoutId, null);
        // The popup spans the full width, and its height follows the inflated content.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives animation style to the content view
        popupWindow.setAnimationStyle(R.style.pop_anim);
        // Sets focusable, to make it intercept key events
        popupWindow.setFocusable(true);
        // Restores the transparent background of activity
        popupWindow.setOnDismissListener(() -> {
            // Runs on every dismiss, so alpha is reset to 1 even if showAtBottom never dimmed the
            // window.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        });

        // Adds children views or clickListener
        callback.onPopupCreated(contentView, popupWindow);

        // Sets a semi-transparent background for this popup
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // This is set after the callback runs, so any background the callback sets on popupWindow
        // is replaced.
        popupWindow.setBackgroundDrawable(dw);
    }

    /**
     * Dismisses the popup
     */
    public void dismiss() {
        // Dismissing fires the listener set in the constructor, which undoes any dimming.
        popupWindow.dismiss();
    }

    /**
     * Pops this view popup at bottom
     *
     * @param parent the view whose window the popup is shown in
     */
    public void showAtBottom(View parent, boolean dimBackground) {
        // An alpha of 0.7 is applied to the whole activity window. Only the dismiss listener
        // resets it.
        if(dimBackground) {
            // Dims the background of activity when this popup present
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.7f;
            activity.getWindow().setAttributes(lp);
        }

        ActivityHelper.applyPopupStyle(0, popupWindow);

        // Pops the view popup at bottom origin the parent view
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // 0: x offSet, 0: y offSet
    }

    /**
     * Creates a view popup at bottom in which you can add more content to this default view
     *
     * @param activity activity
     * @param layoutId layoutId
     * @param callback the initCallback callback which you can setClickListener or add extra content
     */
    public BottomPopup(Activity activity, int layoutId, boolean matchParent, PopupInitCallback callback) {
        this.activity = activity;

        // Creates the view popup and adds content
        View contentView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutId, null);
        // When matchParent is set, this constructor fills the window in both dimensions.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives animation style to the content view
        popupWindow.setAnimationStyle(R.style.pop_anim);
        // Sets focusable, to make it intercept key events
        popupWindow.setFocusable(true);
        // Restores the transparent background of activity
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
        });

        // Adds children views or clickListener
        callback.onPopupCreated(contentView, popupWindow);

        // Sets a semi-transparent background for this popup
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 0xB0 alpha is 176 out of 255, about 69% opaque black.
        popupWindow.setBackgroundDrawable(dw);
    }

    /**
     * Called once during construction with the inflated view and its window. The background has
     * not been set yet.
     */
    public interface PopupInitCallback {
        void onPopupCreated(View view, PopupWindow popupWindow);
    }

}
