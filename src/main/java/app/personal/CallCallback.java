/*
 * Receives the outcome of RequestManager.queryMember for a call requested from
 * PersonalInfoActivity2, and each of its three handlers first dismisses that activity's loading
 * indicator. On success the stored call kind picks a video or an audio call to userInfo. Result
 * code 2 opens VipPayActivity, code 1 opens PersonalGiftActivity, and an error shows a toast.
 */
package app.personal;

import com.selbetor.blink.android.R;

import app.model.response.FlagSet;
import app.session.RequestManager;
import app.call.util.CallUtils;
import app.ui.recharge2.PersonalGiftActivity;
import app.ui.recharge2.VipPayActivity;
import app.util.AppUtils;

public class CallCallback implements RequestManager.MemberCallback {
    public final PersonalInfoActivity2 activity;
    /**
     * Holds the call kind, "videoChat" or "voiceChat", as PersonalInfoActivity2.onClick passes it;
     * any other value starts no call.
     */
    public final String userId;

    public CallCallback(final PersonalInfoActivity2 personalActivity,
                 final String userId) {
        this.activity = personalActivity;
        this.userId = userId;
    }

    @Override
    public void onSuccess(final FlagSet flagSet) {
        activity.dismissLoading();
        if (userId.equals("videoChat")) {
            CallUtils.startVideoCall(activity.activity, activity.userInfo);
        } else if (userId.equals("voiceChat")) {
            CallUtils.startAudioCall(activity.activity, activity.userInfo);
        }
    }

    @Override
    public void onError(final int i, final String str) {
        activity.dismissLoading();
        AppUtils.Helper.showToast(R.string.check_allow_call_error);
    }

    @Override
    public void onResultCode(final int code) {
        activity.dismissLoading();
        if (code == 2) {
            VipPayActivity.start(activity);
        } else if (code == 1) {
            PersonalGiftActivity.start(activity);
        }
    }
}
