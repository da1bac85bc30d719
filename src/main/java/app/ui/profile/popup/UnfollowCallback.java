/*
 * Handles the result of an unfollow request, the counterpart of the follow result handler. Success
 * hides the unfollow control, shows the follow one, shows a toast and posts a FeedRecord on
 * EventBus. An error shows a toast and logs with code 1014. Loading is dismissed first on both
 * paths.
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

public class UnfollowCallback implements TaggedRequester.ResponseCallback {
    public final PersonalInfoActivity activity;

    public UnfollowCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();
        Tools.showToast(R.string.unrelation_error);
        Tools.logError("PersonalInfoActivity", "unfollow", 1014, "code: " + code + ", msg: " + msg);
    }

    @Override
    public void onSuccess() {
        activity.dismissLoading();
        ((PersonalInformationBinding) PersonalInfoActivity.bindingOf(activity)).unfollowText.setVisibility(View.GONE);
        ((PersonalInformationBinding) activity.binding).followText.setVisibility(View.VISIBLE);
        Tools.showToast(R.string.unrelation_suc);
        // A follow posts the same empty event type, so subscribers cannot tell the two changes
        // apart from the event alone.
        EventBus.getDefault().post(new FeedRecord());
    }
}
