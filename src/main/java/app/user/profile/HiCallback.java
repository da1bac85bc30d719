/*
 * Handles the reply to sending a Hi from the profile screen. On success it shows a toast, posts a
 * HiEvent with the target user id, swaps the Hi button for the message button, and sends a text
 * message holding the localized Hi string to the user's account. The result of that text send is
 * ignored.
 */
package app.user.profile;

import android.view.View;

import com.netease.nimlib.sdk.RequestCallback;
import com.selbetor.blink.android.R;

import org.greenrobot.eventbus.EventBus;

import app.call.util.CallUtils;
import app.common.Utils.AppUtils;
import app.ui.binding.PersonalInformationBinding;
import app.model.response.CountPair;
import app.session.RequestManager;
import app.user.event.HiEvent;

/**
 * Hi回调
 */
public class HiCallback implements RequestManager.DetailCallback {
    public final PersonalInfoActivity2 host;
    public final String userId;

    public HiCallback(PersonalInfoActivity2 host, String userId) {
        this.host = host;
        this.userId = userId;
    }

    /** 请求失败 **/
    @Override
    public void onError(int code, String msg) {
        host.dismissLoading();
        // Code 14 shows the host's limit dialog with argument 1, code 27 shows nothing, and any
        // other code shows the failure toast.
        if (code == 14) {
            host.presenter4.show(1);
        } else if (code != 27) {
            AppUtils.showToast(R.string.hi_failed);
        }
    }

    /** 请求成功 **/
    @Override
    public void onSuccess(CountPair detail) {
        host.dismissLoading();
        AppUtils.showToast(R.string.hi_suc);
        EventBus.getDefault().post(new HiEvent(userId));
        ((PersonalInformationBinding) host.binding).messageIcon.setVisibility(View.VISIBLE);
        ((PersonalInformationBinding) host.binding).hiIcon.setVisibility(View.INVISIBLE);

        /** 发起文本消息 "HI"**/
        CallUtils.sendTextMessage(host.userInfo.accId, host.getString(R.string.hi), host.userInfo.extra, false, new RequestCallback() {
            // All three handlers are empty, so a failed text send leaves the screen as it is.
            @Override
            public void onSuccess(Object o) {}

            @Override
            public void onFailed(int i) {}

            @Override
            public void onException(Throwable throwable) {}
        });
    }
}
