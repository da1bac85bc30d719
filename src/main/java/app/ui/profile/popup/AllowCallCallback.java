/*
 * Acts on the server's answer to whether the profile's anchor user may be called. Every path first
 * dismisses the activity's loading state. Success starts a video or audio call according to
 * callType. A result code may open VipActivity2 or DiamondsActivity, and an error shows a toast.
 * Result codes and errors are also logged.
 */
package app.ui.profile.popup;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.home.activity.PersonalInfoActivity;
import com.selbetor.blink.android.mine.activity.DiamondsActivity;

import app.call.util.CallUtils;
import app.shop.ui.VipActivity2;
import app.model.response.FlagSet;
import app.session.RequestManager;

import common.util.Tools;

public class AllowCallCallback implements RequestManager.MemberCallback {
    public final PersonalInfoActivity activity;
    public final String callType;

    public AllowCallCallback(PersonalInfoActivity activity, String callType) {
        this.activity = activity;
        this.callType = callType;
    }

    @Override
    public void onSuccess(FlagSet flagSet) {
        activity.dismissLoading();
        // Only "videoChat" and "voiceChat" start a call; any other callType just dismisses
        // loading.
        if(callType.equals("videoChat")) {
            CallUtils.startVideoCall(activity.activity, activity.anchorUser);
        } else if(callType.equals("voiceChat")) {
            CallUtils.startAudioCall(activity.activity, activity.anchorUser);
        }
    }


    @Override
    public void onResultCode(int errorCode) {
        activity.dismissLoading();
        // errorCode 2 opens VipActivity2 and 1 opens DiamondsActivity; any other value is only
        // reported.
        if (errorCode == 2) {
            VipActivity2.start(activity);
        } else if (errorCode == 1) {
            DiamondsActivity.start(activity);
        }
        // Logged for every code, including 1 and 2, after any screen has been opened.
        Tools.logError("PersonalInfoActivity", "onAllowCallFailed", 1007, "type:" + errorCode);
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();
        Tools.showToast(R.string.check_allow_call_error);
        Tools.logError("PersonalInfoActivity", "onAllowCallError", 1008, "code:" + code + ", msg:" + msg);
    }
}
