/*
 * Lists what the login presenter and its IM callbacks call on the screen: loading on and off,
 * failure, a saved token for an unregistered user, and IM login success.
 */
package app.login.presenter;

import com.netease.nimlib.sdk.auth.LoginInfo;

import app.model.response.Options;
import app.mvp.presenter.PresenterBinder;

public interface LoginView extends PresenterBinder<LoginPresenter> {

    void showLoading();

    void hideLoading();

    void onLoginFailed();

    void onTokenSaved(Options user);

    void onIMLoginSuccess(LoginInfo loginInfo);
}
