/*
 * Runs Google and Facebook sign-in against the server and routes the result to the view. Each
 * method shows loading, subscribes an ApiObserver to the LoginApi call and passes it to
 * addDisposable. A registered user goes on to IM login, where a GoogleIMCallback or
 * FacebookIMCallback ends the flow and hides loading. An unregistered user instead has the access
 * token saved, and the view is told through onTokenSaved. A server failure hides loading, tells
 * the view and logs.
 */
package app.login.presenter;

import app.im.ImHelper;
import app.model.request.FacebookLoginRequest;
import app.model.request.GoogleLoginRequest;
import app.model.response.Options;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net.api.LoginApi;
import app.net2.ApiObserver;
import app.user.UserManager;

import common.util.Tools;

import io.reactivex.Flowable;

public class LoginPresenterImpl extends ViewPresenter<LoginView> implements LoginPresenter {

    public LoginPresenterImpl(LoginView view) {
        super(view);
    }

    @Override
    public void loginWithGoogle(GoogleLoginRequest post) {
        // Loading stays visible across both network steps; whichever branch ends the flow calls
        // hideLoading.
        view.showLoading();
        Flowable<ResponsesBean<Options>> call = LoginApi.googleLogin(post);
        ApiObserver<ResponsesBean<Options>> observer = new ApiObserver<ResponsesBean<Options>>() {
            @Override
            public void onSuccess3(ResponsesBean<Options> response) {
                // registered picks the branch: true uses the IM account and imAccessToken from
                // data for IM login, false saves only accessToken and hands data to the view.
                if(response.data.registered) {
                    ImHelper.login(response.data.detail.account,
                            response.data.imAccessToken, new GoogleIMCallback(LoginPresenterImpl.this, response));
                } else {
                    UserManager.getInstance().savaToken(response.data.accessToken);
                    view.onTokenSaved(response.data);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
                view.onLoginFailed();
                Tools.logError("EntranceActivity", "googleSign", 1004, code + ":" + msg);
            }
        };
        // The observer doubles as the disposable, so the same object is passed to addDisposable
        // once subscribed.
        call.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void loginWithFacebook(FacebookLoginRequest post) {
        view.showLoading();
        // Same branching as the Google path, except that IM results go to FacebookIMCallback and
        // server failures log under fbLogin with code 1005.
        Flowable<ResponsesBean<Options>> call = LoginApi.facebookLogin(post);
        ApiObserver<ResponsesBean<Options>> observer = new ApiObserver<ResponsesBean<Options>>() {
            @Override
            public void onSuccess3(ResponsesBean<Options> response) {
                if(response.data.registered) {
                    // loginIM callback: FacebookIMCallback
                    ImHelper.login(response.data.detail.account,
                            response.data.imAccessToken, new FacebookIMCallback(LoginPresenterImpl.this, response));
                } else {
                    UserManager.getInstance().savaToken(response.data.accessToken);
                    view.onTokenSaved(response.data);
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
                view.onLoginFailed();
                Tools.logError("EntranceActivity", "fbLogin", 1005, code + ":" + msg);
            }
        };
        call.subscribe(observer);
        addDisposable(observer);
    }

}
