/*
 * Wires the close icon of the ranking popup at the moment the popup is created.
 */
package app.ui.profile.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.home.activity.RankActivity;

import app.popup.AnchoredPopup;

public class RankPopupCallback implements AnchoredPopup.PopupCreateCallback {
    public final RankActivity activity;

    public RankPopupCallback(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupCreated(View contentView, PopupWindow popupWindow) {
        // The popup to dismiss is looked up from the activity on each click rather than taken from
        // the popupWindow argument.
        contentView.findViewById(R.id.iv_rankPopClose)
                .setOnClickListener(view -> RankActivity.getMyRankingPopup(activity).dismiss());
    }
}
