/*
 * Builds one full-screen confirmation popup from pop_switch_user. Cancel dismisses it, confirm
 * dismisses it and then notifies listener, and a tap on ll_content dismisses it while it is
 * showing. The caller sets listener and shows popupWindow itself.
 */
package app.call.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selbetor.blink.android.R;

import app.helper.ActivityHelper;

 public class SwitchUserPopup {
    public final Activity activity;
    public PopupWindow popupWindow;
    /**
     * Set by the caller and may stay null; confirm then only dismisses.
     */
    public ConfirmListener listener;
    public TextView cancelButton;
    public TextView confirmButton;

    public interface ConfirmListener {
        void onConfirm();
    }

    public SwitchUserPopup(Activity activity) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.pop_switch_user, null);
        confirmButton = view.findViewById(R.id.tv_confirm);
        cancelButton = view.findViewById(R.id.tv_cancel);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ActivityHelper.applyPopupStyle(0, popupWindow);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        cancelButton.setOnClickListener(v -> popupWindow.dismiss());
        confirmButton.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });


        // A tap on the content area is treated as a dismiss.
        view.findViewById(R.id.ll_content).setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
    }


}
