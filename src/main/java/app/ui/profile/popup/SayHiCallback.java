/*
 * Finishes a greeting sent from a profile screen. On success it dismisses loading, shows a toast,
 * posts a SayHiEvent and swaps the greet icon for the message icon. It then sends a text message
 * with the hi string to the anchor user over IM, and that send only logs its failures. On error it
 * dismisses loading, shows a popup, a toast or nothing depending on the code, and logs.
 */
package app.ui.profile.popup;

import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.RequestCallback;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.home.activity.PersonalInfoActivity;

import app.call.util.CallUtils;
import app.model.response.CountPair;
import app.session.RequestManager;
import app.session.data.SayHiEvent;
import app.ui.binding.PersonalInformationBinding;

import common.util.Tools;

import org.greenrobot.eventbus.EventBus;

public class SayHiCallback implements RequestManager.DetailCallback {
    public final PersonalInfoActivity activity;
    public final String message;

    public SayHiCallback(PersonalInfoActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess2(CountPair pair) {
        activity.dismissLoading();
        Tools.showToast(R.string.hi_suc);
        // The event carries the message given to the constructor.
        EventBus.getDefault().post(new SayHiEvent(message));
        ((PersonalInformationBinding) PersonalInfoActivity.bindingOf(activity)).messageIcon.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) activity.binding).hiIcon.setVisibility(View.INVISIBLE);

        // The IM text comes from R.string.hi, not from message, and is addressed to the anchor
        // user's chatUserId after the icons have changed.
        CallUtils.sendTextMessage(activity.anchorUser.chatUserId, activity.getString(R.string.hi), activity.anchorUser.nickname, false,
                new RequestCallback() {
                    // Nothing more happens once the IM message is delivered.
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailed(int i) {
                        Tools.logError("PersonalInfoActivity", "sendHiIM", 1005, "im response code:" + i);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // A null throwable or an empty message is logged as "no message"; IM
                        // failures show the user nothing.
                        Tools.logError("PersonalInfoActivity", "sendHiIM", 1005, throwable != null
                                && !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "no message");
                    }
                });
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();
        // Code 14 calls presenter2.showPopup(1) with no toast; code 27 also gets no toast; every
        // error is reported.
        if(code == 14) {
            activity.presenter2.showPopup(1);
        } else if(code != 27) {
            Tools.showToast(R.string.hi_failed);
        }
        Tools.logError("PersonalInfoActivity", "onSayHiError", 1006, "code:" + code  + ",msg:" + msg);
    }

}
