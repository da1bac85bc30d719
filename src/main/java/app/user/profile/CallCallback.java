/*
 * Handles the outcome of a call-permission query from the profile screen, always clearing the
 * host's loading state before acting. A failure shows an error toast, and a limit status opens
 * either the VIP screen or the product list screen. An allowed result starts a video or audio call
 * with the host's loaded user info, chosen by the callType string given at construction.
 */
package app.user.profile;

import com.selbetor.blink.android.R;

import app.call.util.CallUtils;
import app.common.Utils.AppUtils;
import app.model.response.FlagSet;
import app.session.RequestManager;
import app.shop.ui.ProductListActivity;
import app.shop.ui.VipActivity2;

/**
 * 用户主页的voiceChat或videoChat回调
 */
public class CallCallback implements RequestManager.MemberCallback {
    public final PersonalInfoActivity2 host;
    public final String callType;

    public CallCallback(PersonalInfoActivity2 host, String callType) {
        this.host = host;
        this.callType = callType;
    }

    /** 请求失败 **/
    @Override
    public void onError(int code, String msg) {
        host.dismissLoading();
        AppUtils.showToast(R.string.check_allow_call_error);
    }

    /**
     * 请求成功
     * status 2：跳转VIP界面
     * status 1：跳转商品列表界面
     */
    @Override
    public void onLimit(int status) {
        host.dismissLoading();
        // Any status other than 1 or 2 only dismisses loading and opens nothing.
        if (status == 2) {
            VipActivity2.start(host);
        } else if (status == 1) {
            ProductListActivity.start(host);
        }
    }

    /** 请求成功 **/
    @Override
    public void onAllowed(FlagSet profile) {
        host.dismissLoading();
        if (callType.equals("videoChat")) { // 视频通话
            CallUtils.startVideoCall(host.activity, host.userInfo);
        } else if (callType.equals("voiceChat")) { // 语音通话
            CallUtils.startAudioCall(host.activity, host.userInfo);
        }
    }
}
