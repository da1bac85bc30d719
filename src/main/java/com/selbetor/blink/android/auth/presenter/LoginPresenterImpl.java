/*
 * Runs the login request and hands the returned Options to ImHelper.signIn. It reports the outcome
 * through the view, whether the login fails at the HTTP step or at IM.
 */
package com.selbetor.blink.android.auth.presenter;

import com.selbetor.blink.android.data.model.request.LoginRequest;

import app.im.ImHelper;
import app.model.response.Options;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net.api.LoginApi;
import app.net2.ApiObserver;

import io.reactivex.Flowable;

/**
 * Logs in with account and password, then to IM with the returned account and IM token; the login
 * is stored only once IM accepts it.
 */
public class LoginPresenterImpl extends ViewPresenter<LoginView> implements LoginPresenter {

    public LoginPresenterImpl(LoginView view) {
        super(view);
    }

    @Override
    public void login(LoginRequest request) {
        Flowable<ResponsesBean<Options>> call = LoginApi.login(request);
        ApiObserver<ResponsesBean<Options>> observer = new ApiObserver<ResponsesBean<Options>>() {
            @Override
            public void onSuccess3(ResponsesBean<Options> response) {
                // Success notifies the view only while it is still bound. An IM failure reuses
                // onLoginFailed, so both failure paths look the same to the view.
                ImHelper.signIn(response.data, () -> {
                    if (view != null) {
                        view.onLoginSuccess();
                    }
                }, LoginPresenterImpl.this::onLoginFailed);
            }

            @Override
            public void onFailure(int code, String msg) {
                onLoginFailed();
            }
        };
        call.subscribe(observer);
        addDisposable(observer);
    }

    /**
     * Hides the loading state before reporting, and does nothing once the view is gone.
     */
    public void onLoginFailed() {
        if (view != null) {
            view.hideLoading();
            view.onLoginFailed();
        }
    }
}
