/*
 * Handles the reply to the greeting request sent from the profile screen, and both paths dismiss
 * the loading indicator first. On success it shows a toast and posts a SayHiEvent for the user id
 * given at construction. It then swaps the hi icon for the message icon, as showList does for
 * users already greeted, and sends the localized hi text as a chat message to the profile owner's
 * account.
 */
package app.personal.ui;

import android.view.View;

import com.netease.nimlib.sdk.RequestCallback;
import com.selbetor.blink.android.R;

import org.greenrobot.eventbus.EventBus;

import h.b.a.a.f_2.AppUtils;
import app.call.util.CallUtils;
import app.event.SayHiEvent;
import app.model.response.CountPair;
import app.session.RequestManager;
import app.ui.binding.PersonalInformationBinding;

public class HiCallback implements RequestManager.DetailCallback {
    public final String userId;
    public final PersonalInfoActivity2 activity;


    public HiCallback(PersonalInfoActivity2 activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }


    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.dismissLoading();
        // Code 14 opens the activity's tip dialog, code 27 stays silent, and any other code shows
        // a failure toast.
        if (errorCode == 14) {
            activity.presenter6.show(1);
        } else if (errorCode != 27) {
            AppUtils.showToast(R.string.hi_failed);
        }
    }

    @Override
    public void onSuccess2(CountPair cn) {
        activity.dismissLoading();
        AppUtils.showToast(R.string.hi_suc);
        EventBus.getDefault().post(new SayHiEvent(userId));
        ((PersonalInformationBinding) PersonalInfoActivity2.getBinding(activity)).messageIcon.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) activity.viewBinding).hiIcon.setVisibility(View.INVISIBLE);
        // The send outcome is ignored, since all three callbacks are empty.
        CallUtils.sendTextMessage(activity.userInfo.accountId, activity.getString(R.string.hi), activity.userInfo.extra, false, new RequestCallback() {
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
}
