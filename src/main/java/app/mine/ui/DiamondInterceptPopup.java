/*
 * Builds a full-screen popup from pop_diamond_intercept and keeps its confirm, text and back views
 * in public fields. Back dismisses the popup and then finishes the host activity; confirm only
 * dismisses it. The constructor only builds the popup and never shows it.
 */
package app.mine.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selbetor.blink.android.R;

import app.helper.ActivityHelper;

public class DiamondInterceptPopup {
    public final Activity activity;
    public PopupWindow popupWindow;
    public TextView confirmButton;
    public TextView contentText;
    public ImageView backButton;

    public DiamondInterceptPopup(Activity activity) {
        this.activity = activity;
        View popupContentView = View.inflate(activity, R.layout.pop_diamond_intercept, null);

        this.confirmButton = (TextView) popupContentView.findViewById(R.id.tv_confirm);
        this.contentText = (TextView) popupContentView.findViewById(R.id.tv_title);
        this.backButton = (ImageView) popupContentView.findViewById(R.id.iv_back);
        // Passing -1 for both sizes is MATCH_PARENT, so the popup fills the parent window.
        this.popupWindow = new PopupWindow(popupContentView, -1, -1);
        ActivityHelper.applyPopupStyle(0, popupWindow);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setSoftInputMode(16);


        this.backButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                popupWindow.dismiss();
                // The activity field is final and set in the constructor, so it is checked against
                // null only once here before finishing.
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
