/*
 * Updates the profile screen once a follow request finishes. Success swaps the follow control for
 * the unfollow one, shows a toast and posts a FeedRecord on EventBus. An error shows a toast and
 * logs the code and message. Both paths dismiss loading first.
 */
package app.ui.profile.popup;

import android.view.View;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.home.activity.PersonalInfoActivity;

import app.call.util.TaggedRequester;
import app.session.data.FeedRecord;
import app.ui.binding.PersonalInformationBinding;

import common.util.Tools;

import org.greenrobot.eventbus.EventBus;

public class FollowCallback implements TaggedRequester.ResponseCallback {
    public final PersonalInfoActivity activity;

    public FollowCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();
        Tools.showToast(R.string.unrelation_error);
        Tools.logError("PersonalInfoActivity", "follow", 1015, "code: " + code + ", msg: " + msg);
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        ((PersonalInformationBinding) PersonalInfoActivity.bindingOf(activity)).unfollowText.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) activity.binding).followText.setVisibility(View.GONE);
        Tools.showToast(R.string.relation_suc);
        // FeedRecord has no fields, so subscribers get only the event type.
        EventBus.getDefault().post(new FeedRecord());
    }
}
