/*
 * Handles the reply to a queryMember request made from the profile page. Every outcome first
 * dismisses the loading indicator. An error shows a toast, and result code 2 opens the pay page
 * while code 1 opens the gift list. Success starts a video or a voice call, chosen by the chat
 * type given at construction.
 */
package app.ui.personal;

import com.selbetor.blink.android.R;

import app.session.RequestManager;
import app.util.AppUtils;
import app.model.response.FlagSet;
import app.call.util.CallUtils;
import app.ui.page.GiftListActivity;
import app.ui.page.PayActivity2;

public class CallResultHandler implements RequestManager.MemberCallback {

    public final PersonalInfoActivity2 activity;
    public final String chatType;

    public CallResultHandler(PersonalInfoActivity2 activity, String chatType) {
        this.activity = activity;
        this.chatType = chatType;
    }

    @Override
    public void onError(int code, String errorMsg) {
        activity.dismissLoading();
        AppUtils.showToast(R.string.check_allow_call_error);
    }

    @Override
    public void onResultCode(int code) {
        activity.dismissLoading();
        // Result codes other than 1 and 2 only dismiss the loading indicator.
        if (2 == code) {
            PayActivity2.start(activity);
        } else if (1 == code) {
            GiftListActivity.start(activity);
        }
    }

    @Override
    public void onSuccess(FlagSet data) {
        activity.dismissLoading();
        // The string must match exactly; any other chatType starts no call.
        if (chatType.equals("videoChat")) {
            CallUtils.startVideoCall(activity.activity,activity.userInfo);
        } else if (chatType.equals("voiceChat")) {
            CallUtils.startAudioCall(activity.activity,activity.userInfo);
        }
    }

}
