/*
 * Wires the two buttons of a popup created through AnchoredPopup: tv_cancel only dismisses it,
 * while tv_nowConnect dismisses it and then opens UserInfoActivity from the stored MainActivity.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.mine.activity.UserInfoActivity;

import app.popup.AnchoredPopup;

public class PopupClickHandler implements AnchoredPopup.PopupCreateCallback {

    public final MainActivity activity;

    public PopupClickHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupCreated(View view, PopupWindow popupWindow) {
        // findViewById results are not checked for null, so a layout that lacks either id throws
        // NullPointerException while binding.
        view.findViewById(R.id.tv_cancel)
                .setOnClickListener(it -> popupWindow.dismiss());
        view.findViewById(R.id.tv_nowConnect)
                .setOnClickListener(it -> {
                    popupWindow.dismiss();
                    UserInfoActivity.start(activity);
                });
    }

}
