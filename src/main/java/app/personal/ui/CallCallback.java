/*
 * Handles the result of the member query made before starting a call from the profile screen.
 * Every outcome first dismisses the activity's loading indicator. An error shows a toast. A result
 * code of 2 opens VipActivity2 and a code of 1 opens UserCenterActivity; other codes do nothing
 * more. On success, callType picks a video or audio call to the profile user held in
 * activity.userInfo, and any string other than the two literals starts no call.
 */
package app.personal.ui;

import com.selbetor.blink.android.R;

import h.b.a.a.f_2.AppUtils;
import app.model.response.FlagSet;
import app.pay.ui.UserCenterActivity;
import app.pay.ui.VipActivity2;
import app.call.util.CallUtils;
import app.session.RequestManager;

public class CallCallback implements RequestManager.MemberCallback {

    public final String callType;

    public final PersonalInfoActivity2 activity;

    public CallCallback(PersonalInfoActivity2 activity, String callType) {
        this.activity = activity;
        this.callType = callType;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.dismissLoading();
        AppUtils.showToast(R.string.check_allow_call_error);
    }

    @Override
    public void onResultCode(int code) {
        activity.dismissLoading();
        if (code == 2) {
            VipActivity2.start(activity);
        } else if (code == 1) {
            UserCenterActivity.start(activity);
        }
    }

    @Override
    public void onSuccess(FlagSet flagSet) {
        activity.dismissLoading();
        if (callType.equals("videoChat")) {
            CallUtils.startVideoCall(activity.activity, activity.userInfo);
        } else if (callType.equals("voiceChat")) {
            CallUtils.startAudioCall(activity.activity, activity.userInfo);
        }
    }
}
