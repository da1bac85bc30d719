/*
 * Handles the result of the IM login that follows a registered user's Google sign-in. Like the
 * Facebook handler, it reads the presenter's view on each callback and skips the UI when that view
 * is null. Success stores the held response data through UserManager, then notifies the view.
 * Failure and exception hide loading and report failure. Each path also writes a Logger2 trace,
 * and the failure paths send a Tools.logError report.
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

public class GoogleIMCallback implements RequestCallback {
    public final LoginPresenterImpl outer;
    public final ResponsesBean<Options> response;

    public GoogleIMCallback(LoginPresenterImpl outer, ResponsesBean<Options> response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void onException(Throwable throwable) {
        // An empty message is traced as "exception" here but reported below as an empty string.
        Logger2.logError("LoginPresenter", "----3," + (!TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "exception"));
        LoginView view = outer.view;
        if(view != null) {
            view.hideLoading();
            view.onLoginFailed();
        }
        Tools.logError("EntranceActivity", "loginIM_google", 1001, !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "");
    }

    @Override
    public void onFailed(int i) {
        // The IM failure code is traced here and also goes into the report below, with code 1000.
        Logger2.logError("LoginPresenter", "----2," + i);
        LoginView view = outer.view;
        if(view != null) {
            view.hideLoading();
            view.onLoginFailed();
        }
        Tools.logError("EntranceActivity", "loginIM_google", 1000, "im failed response code:" + i);
    }

    @Override
    public void onSuccess(Object o) {
        LoginInfo loginInfo = (LoginInfo) o;
        Logger2.logError("LoginPresenter", "----1");
        // Saves the login data before the view hears of success, so the stored user is in place
        // first.
        UserManager.getInstance().saveLoginWithoutPassword(response.data);
        LoginView view = outer.view;
        if(view != null) {
            view.onIMLoginSuccess(loginInfo);
            view.hideLoading();
        }
    }
}
