/*
 * Binds a popup created through AnchoredPopup. It looks up seven required child views, stores them
 * on MainActivity as a StatItemBinding, and attaches listeners to two of its texts. The secondText
 * click dismisses the activity's quitPopup if it is showing, then posts MinimizeRunnable on the
 * activity's mainHandler to send the app to the background. The firstText click dismisses the
 * popup and opens TalkActivity with the current user's chatTarget, but only when both the profile
 * and its chatTarget exist.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selbetor.blink.android.MainActivity;
import com.selbetor.blink.android.R;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.popup.AnchoredPopup;
import app.ui.binding.StatItemBinding;
import common.model.ChatTarget;
import base.model.UserInfoResponse;

public class PopupBinder implements AnchoredPopup.PopupCreateCallback {

    public final MainActivity activity;

    public PopupBinder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupCreated(View view, PopupWindow popupWindow) {
        // bind the popup views, failing on the first missing one
        int id = R.id.iv_avatar;
        ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        if (ivAvatar != null) {
            id = R.id.iv_country;
            ImageView ivCountry = (ImageView) view.findViewById(R.id.iv_country);
            if (ivCountry != null) {
                id = R.id.iv_level;
                ImageView ivLevel = (ImageView) view.findViewById(R.id.iv_level);
                if (ivLevel != null) {
                    id = R.id.tv_confirm;
                    TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
                    if (tvConfirm != null) {
                        id = R.id.tv_exit;
                        TextView tvExit = (TextView) view.findViewById(R.id.tv_exit);
                        if (tvExit != null) {
                            id = R.id.tv_name;
                            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                            if (tvName != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
                                if (tvTitle != null) {
                                    // The popup's root view is cast to LinearLayout, so any other
                                    // root type throws ClassCastException; the listeners below
                                    // reach the texts through this stored binding.
                                    this.activity.headerViews = new StatItemBinding((LinearLayout) view, ivAvatar,
                                            ivCountry, ivLevel, tvConfirm, tvExit, tvName, tvTitle);

                                    // Method reference, so each click calls onCloseClick with the
                                    // tapped view.
                                    activity.headerViews.secondText
                                            .setOnClickListener(this::onCloseClick); // 关闭

                                    activity.headerViews.firstText
                                            .setOnClickListener(iv -> {
                                                // The popup closes first, even when no chat can be
                                                // opened afterwards.
                                                popupWindow.dismiss();
                                                // userInfo is read at click time, not bind time, so
                                                // a profile that loads after the popup opened is
                                                // still used.
                                                MainActivity activity = this.activity;
                                                UserInfoResponse userInfo = activity.userInfo;
                                                // A missing profile, or a profile without a
                                                // chatTarget, makes the click only close the popup.
                                                if (userInfo == null) {
                                                    return;
                                                }
                                                if (userInfo.chatTarget == null) {
                                                    return;
                                                }
                                                TalkActivity.start(activity, userInfo.chatTarget);
                                            });
                                    // Only a complete set of seven views reaches this return and
                                    // skips the exception.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the id held in id into a
        // readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Takes the tapped view but does not use it; after dismissing the popup, it posts
     * MinimizeRunnable on activity.mainHandler with a 200 ms delay.
     */
    public void onCloseClick(View iv) {
        // dismiss now.
        AnchoredPopup quitPopup = activity.quitPopup;
        // quitPopup may be null or already hidden; the dismiss goes through its own popupWindow,
        // not the one passed to onPopupCreated.
        if (quitPopup != null && quitPopup.isShowing()) {
            activity.quitPopup.popupWindow.dismiss();
        }
        // but app minimize later.
        activity.mainHandler.postDelayed(
                new MinimizeRunnable(this), 200L);
    }
}
