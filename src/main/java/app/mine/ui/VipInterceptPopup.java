/*
 * Builds a full-screen popup from pop_vip_intercept with public confirm, title and back views.
 * Back dismisses the popup and then finishes the host activity; confirm only dismisses it, leaving
 * the activity open. The popup is only built here, and showing it is left to the caller.
 */
package app.mine.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selbetor.blink.android.R;

import app.helper.ActivityHelper;

public class VipInterceptPopup {
    public final Activity activity;
    public PopupWindow popupWindow;
    public TextView confirmButton;
    public TextView titleView;
    public ImageView backButton;

    public VipInterceptPopup(Activity activity) {
        this.activity = activity;
        View popupContentView = View.inflate(activity, R.layout.pop_vip_intercept, null);

        this.confirmButton = popupContentView.findViewById(R.id.tv_confirm);
        this.titleView = (TextView) popupContentView.findViewById(R.id.tv_title);
        this.backButton = (ImageView) popupContentView.findViewById(R.id.iv_back);
        // Passing -1 for width and height is MATCH_PARENT, so the popup covers the whole parent.
        this.popupWindow = new PopupWindow(popupContentView, -1, -1);
        ActivityHelper.applyPopupStyle(0, popupWindow);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setSoftInputMode(16);


        this.backButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // Dismissing first removes the popup window before its activity is finished.
                popupWindow.dismiss();
                if(activity !=null){
                    activity.finish();
                }
            }
        });

        this.confirmButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                popupWindow.dismiss();
            }
        });

    }

}
