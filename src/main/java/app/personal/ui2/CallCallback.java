/*
 * Handles the three outcomes of a RequestManager.MemberCallback for one UserInfoActivity2 and one
 * call type. Every handler first hides that activity's loading state. Success starts a video or
 * audio call from the activity's stored userInfo, a result code opens a VIP or recharge screen,
 * and an error passes the check_allow_call_error string resource to f_2.g_2.Q.
 */
package app.personal.ui2;

import com.selbetor.blink.android.R;

import h.b.a.a.f_2;
import app.call.util.CallUtils;
import app.session.RequestManager;
import app.model.response.FlagSet;
import app.ui.pay.page.RechargeListActivity;
import app.ui.pay.page.VipActivity2;

public class CallCallback implements RequestManager.MemberCallback {
    public final UserInfoActivity2 activity;
    public final String callType;

    public CallCallback(UserInfoActivity2 userInfoActivity, String str) {
        this.activity = userInfoActivity;
        this.callType = str;
    }

    @Override
    public void onSuccess(FlagSet flagSet) {
        this.activity.hideLoading();
        // Only "videoChat" and "voiceChat" start a call, and any other callType just leaves
        // loading hidden. The FlagSet argument is never read.
        if (this.callType.equals("videoChat")) {
            UserInfoActivity2 userInfoActivity = this.activity;
            CallUtils.startVideoCall(userInfoActivity.activity, userInfoActivity.userInfo);
        } else if (this.callType.equals("voiceChat")) {
            UserInfoActivity2 userInfoActivity2 = this.activity;
            CallUtils.startAudioCall(userInfoActivity2.activity, userInfoActivity2.userInfo);
        }
    }

    @Override
    public void onResultCode(int i) {
        this.activity.hideLoading();
        // Codes other than 2 and 1 only hide loading and open nothing.
        if (i == 2) {
            VipActivity2.start(this.activity);
        } else if (i == 1) {
            RechargeListActivity.start(this.activity);
        }
    }

    @Override
    public void onError(int i, String str) {
        this.activity.hideLoading();
        f_2.g_2.Q(R.string.check_allow_call_error);
    }
}
