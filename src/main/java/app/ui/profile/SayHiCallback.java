/*
 * Handles the greeting request from the profile screen. On success it dismisses loading, passes
 * hi_suc to f_2.g_2.Q, posts a SayHiEvent and swaps the hi button for the message button. It then
 * sends the hi text to the user's IM account with the profile's extra field, and it ignores the
 * result of the send. On error it dismisses loading and chooses a reaction by code.
 */
package app.ui.profile;

import android.view.View;

import com.netease.nimlib.sdk.RequestCallback;
import com.selbetor.blink.android.R;

import h.b.a.a.f_2;
import app.event2.SayHiEvent;
import app.model.response.CountPair;
import app.session.RequestManager;
import app.ui.binding.PersonalInformationBinding;
import app.call.util.CallUtils;

import org.greenrobot.eventbus.EventBus;

public class SayHiCallback implements RequestManager.DetailCallback {

    public final PersonalInfoActivity2 activity;
    public final String userId;

    public SayHiCallback(PersonalInfoActivity2 activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onSuccess2(CountPair countPair) {
        activity.dismissLoading();
        f_2.g_2.Q(R.string.hi_suc);
        EventBus.getDefault().post(new SayHiEvent(userId));

        ((PersonalInformationBinding) activity.binding).messageIcon.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) activity.binding).hiIcon.setVisibility(View.INVISIBLE);
        // Reads the activity's userInfo, so showReviews must have run before the greeting.
        CallUtils.sendTextMessage(activity.userInfo.imAccount, activity.getString(R.string.hi), activity.userInfo.extra, false, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    @Override
    public void onError(int code, String desc) {
        // Loading is dismissed before any reaction; any code other than 14 and 27 passes hi_failed
        // to f_2.g_2.Q.
        activity.dismissLoading();
        // 14 弹出对话框，27 不提示
        if (code == 14) {
            activity.loadingDialog.show(1);
        } else if (code != 27) {
            f_2.g_2.Q(R.string.hi_failed);
        }
    }
}
