/*
 * Builds two full-screen popups in the constructor, one from pop_no_diamond and one from
 * pop_no_vip, each with its own click handlers, and shows one of them on demand. In each popup,
 * the back or cancel button dismisses it, the confirm button dismisses it and then opens
 * DiamondsActivity or VipActivity2, and a tap on ll_content dismisses it while it is showing. The
 * popups are created once and reused on every showPopup call.
 */
package app.call.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.mine.activity.DiamondsActivity;
import app.shop.ui.VipActivity2;

import app.helper.ActivityHelper;

public class PurchasePopups {
    public final Activity activity;
    public PopupWindow diamondPopup;
    public ImageView backButton;
    public TextView confirmButton;
    public PopupWindow vipPopup;
    public TextView cancelButton;
    public TextView vipConfirmButton;

    public PurchasePopups(Activity activity) {
        this.activity = activity;
        View diamondView = View.inflate(activity, R.layout.pop_no_diamond, null);
        backButton = diamondView.findViewById(R.id.iv_back);
        confirmButton = diamondView.findViewById(R.id.tv_confirm);

        diamondPopup = new PopupWindow(diamondView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ActivityHelper.applyPopupStyle(0, diamondPopup);
        // Makes the popup take focus and accept touches outside its content.
        diamondPopup.setFocusable(true);
        diamondPopup.setOutsideTouchable(true);

        backButton.setOnClickListener(v -> diamondPopup.dismiss());
        confirmButton.setOnClickListener(v -> {
            diamondPopup.dismiss();
            // Dismisses first and only then starts the purchase screen.
            DiamondsActivity.start(activity);
        });
        diamondView.findViewById(R.id.ll_content).setOnClickListener(v -> {
            if (diamondPopup.isShowing()) {
                diamondPopup.dismiss();
            }
        });

        View vipView = View.inflate(activity, R.layout.pop_no_vip, null);

        cancelButton = vipView.findViewById(R.id.tv_cancel);
        vipConfirmButton = vipView.findViewById(R.id.tv_confirm);

        vipPopup = new PopupWindow(vipView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ActivityHelper.applyPopupStyle(0, vipPopup);
        vipPopup.setFocusable(true);
        vipPopup.setOutsideTouchable(true);

        cancelButton.setOnClickListener(v -> vipPopup.dismiss());
        vipConfirmButton.setOnClickListener(v -> {
            vipPopup.dismiss();
            VipActivity2.start(activity);
        });
        vipView.findViewById(R.id.ll_content).setOnClickListener(v -> {
            if (vipPopup.isShowing()) {
                vipPopup.dismiss();
            }
        });
    }

    /**
     * Type 2 shows the diamond popup and type 1 the VIP popup; any other value does nothing.
     * Nothing is shown when the activity is destroyed or the chosen popup is already showing, so
     * repeated calls cannot stack windows.
     */
    public void showPopup(int type) {
        if (2 == type) {
            if (diamondPopup != null && activity != null && !activity.isDestroyed() && !diamondPopup.isShowing()) {
                diamondPopup.update();
                ActivityHelper.showPopup(activity, diamondPopup, Gravity.CENTER, 0, 0);
            }
        } else if (1 == type) {
            if (vipPopup != null && activity != null && !activity.isDestroyed() && !vipPopup.isShowing()) {
                vipPopup.update();
                ActivityHelper.showPopup(activity, vipPopup, Gravity.CENTER, 0, 0);
            }
        }
    }
}
