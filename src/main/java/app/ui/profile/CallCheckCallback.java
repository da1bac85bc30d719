/*
 * Handles the queryMember result for a voice or video call started from PersonalInfoActivity2, and
 * every outcome first dismisses that screen's loading dialog. On success it starts a video or
 * voice call to the profile's userInfo, depending on the call type. An error passes
 * check_allow_call_error to f_2.g_2.Q, and result codes 2 and 1 open the payment screen and the
 * product list.
 */
package app.ui.profile;

import com.selbetor.blink.android.R;

import h.b.a.a.f_2;
import app.call.util.CallUtils;
import app.product.ui.PayActivity2;
import app.product.ui.ProductListActivity;
import app.session.RequestManager;
import app.model.response.FlagSet;

public class CallCheckCallback implements RequestManager.MemberCallback {
    public final PersonalInfoActivity2 activity;
    public final String callType;

    public CallCheckCallback(PersonalInfoActivity2 activity, String type) {
        this.activity = activity;
        this.callType = type;
    }

    @Override
    public void onSuccess(FlagSet flagSet) {
        activity.dismissLoading();
        // Only "videoChat" and "voiceChat" start a call; any other type does nothing after loading
        // is dismissed.
        if (callType.equals("videoChat")) {
            CallUtils.startVideoCall(activity.activity, activity.userInfo);
        } else if (callType.equals("voiceChat")) {
            CallUtils.startAudioCall(activity.activity, activity.userInfo);
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoading();
        f_2.g_2.Q(R.string.check_allow_call_error);
    }

    @Override
    public void onResultCode(int code) {
        activity.dismissLoading();
        // Codes other than 1 and 2 only dismiss the loading dialog.
        if (code == 2) {
            PayActivity2.start(activity);
        } else if (code == 1) {
            ProductListActivity.start(activity);
        }
    }
}
