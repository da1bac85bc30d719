/*
 * Handles the reply to a greeting request made from the profile page, and both paths dismiss the
 * loading indicator first. On success it shows a toast and posts a HiEvent with the greeted user's
 * id. It then swaps the hi button for the message button, the same state showResult gives friends.
 * Last, it sends a text message holding the greeting string to the profile's account, using
 * userInfo, which must already be loaded.
 */
package app.ui.personal;

import android.view.View;

import com.netease.nimlib.sdk.RequestCallback;
import com.selbetor.blink.android.R;

import app.session.RequestManager;
import app.util.AppUtils;
import app.event.user.HiEvent;
import app.model.response.CountPair;
import app.ui.binding.PersonalInformationBinding;
import app.call.util.CallUtils;
import org.greenrobot.eventbus.EventBus;

public class HiResultHandler implements RequestManager.DetailCallback {

    public final PersonalInfoActivity2 activity;
    public final String userId;

    public HiResultHandler(PersonalInfoActivity2 activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onError(int code, String errorMsg) {
        activity.dismissLoading();
        // Code 14 sets the loading dialog's status to 1 instead of showing a toast. Code 27 shows
        // nothing, and every other code shows the failure toast.
        if (14 == code) {
            activity.loadingDialog.setStatus(1);
        } else if (27 != code) {
            AppUtils.showToast(R.string.hi_failed);
        }
    }

    @Override
    public void onSuccess2(CountPair data) {
        activity.dismissLoading();
        AppUtils.showToast(R.string.hi_suc);
        EventBus.getDefault().post(new HiEvent(userId));
        ((PersonalInformationBinding) PersonalInfoActivity2.bindingOf(activity)).messageIcon.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) activity.binding).hiIcon.setVisibility(View.INVISIBLE);
        // All three callback methods are empty, so whether the send succeeds does not change the
        // page.
        CallUtils.sendTextMessage(activity.userInfo.accountId, activity.getString(R.string.hi),
                activity.userInfo.messageExtra, false, new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {

                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }
}
