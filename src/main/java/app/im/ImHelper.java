package app.im;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.model.response.Options;
import app.user.UserManager;

/**
 * Logs in to NetEase IM with the account and IM token the backend issued.
 */
public class ImHelper {

    public static void login(String account, String token, RequestCallback<LoginInfo> callback) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token)).setCallback(callback);
    }

    /**
     * Logs in to IM with the account and IM token of a log-in or sign-up answer; the session is
     * stored and onSignedIn runs only once IM accepts it, otherwise onFailed runs.
     */
    public static void signIn(Options answer, Runnable onSignedIn, Runnable onFailed) {
        login(answer.detail.account, answer.imAccessToken, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                UserManager.getInstance().saveLogin(answer);
                onSignedIn.run();
            }

            @Override
            public void onFailed(int code) {
                onFailed.run();
            }

            @Override
            public void onException(Throwable throwable) {
                onFailed.run();
            }
        });
    }
}
