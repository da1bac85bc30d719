package com.selbetor.blink.android.auth.presenter;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.selbetor.blink.android.data.model.request.LoginRequest;

import app.im.ImHelper;
import app.model.response.Options;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net.api.LoginApi;
import app.net2.ApiObserver;
import app.user.UserManager;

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
                ImHelper.login(response.data.detail.account, response.data.imAccessToken, new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        UserManager.getInstance().saveLogin(response.data);
                        if (view != null) {
                            view.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        onLoginFailed();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        onLoginFailed();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                onLoginFailed();
            }
        };
        call.subscribe(observer);
        addDisposable(observer);
    }

    public void onLoginFailed() {
        if (view != null) {
            view.hideLoading();
            view.onLoginFailed();
        }
    }
}
