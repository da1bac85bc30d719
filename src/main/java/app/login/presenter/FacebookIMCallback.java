/*
 * Handles the result of the IM login that follows a registered user's Facebook sign-in. It reads
 * the view from the presenter on every callback, because that view may be null. It keeps the
 * server response so that success can store its data. Success saves the login through UserManager
 * before telling the view. Failure and exception both hide loading, report failure to the view and
 * log.
 */
package app.login.presenter;

import android.text.TextUtils;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.model.response.Options;
import app.model.response.ResponsesBean;
import app.user.UserManager;
import app.util.Logger2;

import common.util.Tools;

public class FacebookIMCallback implements RequestCallback {
    public final LoginPresenterImpl outer;
    public final ResponsesBean<Options> response;

    public FacebookIMCallback(LoginPresenterImpl outer, ResponsesBean<Options> response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void onException(Throwable throwable) {
        LoginView view = outer.view;
        if(view != null) {
            view.hideLoading();
            view.onLoginFailed();
        }
        // A null throwable or an empty message is logged as an empty string, with code 1001.
        Tools.logError("EntranceActivity", "loginIM_fb", 1001, throwable != null
                && !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "");
    }

    @Override
    public void onFailed(int i) {
        LoginView view = outer.view;
        if(view != null) {
            view.hideLoading();
            view.onLoginFailed();
        }
        Tools.logError("EntranceActivity", "loginIM_fb", 1000, "im failed response code:" + i);

    }

    @Override
    public void onSuccess(Object o) {
        LoginInfo loginInfo = (LoginInfo) o;
        Logger2.logError("LoginPresenter", "----1");
        // Stores the server's login data only once IM login has succeeded, and before the view is
        // told.
        UserManager.getInstance().saveLoginWithoutPassword(response.data);
        LoginView view = outer.view;
        if(view != null) {
            // On success the view is notified before hideLoading, the reverse of the order on the
            // failure paths.
            view.onIMLoginSuccess(loginInfo);
            view.hideLoading();
        }
    }
}
