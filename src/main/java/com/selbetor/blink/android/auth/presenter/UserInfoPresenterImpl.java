/*
 * Sends one UserInfoRequest with the view's loading shown around it, then reports success or a
 * network error.
 */
package com.selbetor.blink.android.auth.presenter;

import com.selbetor.blink.android.data.model.request.UserInfoRequest;

import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net.api.LoginApi;
import app.net2.ApiObserver;

import io.reactivex.Flowable;

/**
 * Sends the gender and age chosen after a social sign-up.
 */
public class UserInfoPresenterImpl extends ViewPresenter<UserInfoView> implements UserInfoPresenter {

    public UserInfoPresenterImpl(UserInfoView view) {
        super(view);
    }

    @Override
    public void submitUserInfo(UserInfoRequest request) {
        // Loading is shown before subscribing, and both outcomes hide it before reporting.
        view.showLoading2();
        Flowable<ResponsesBean> call = LoginApi.submitUserInfo(request);
        ApiObserver<ResponsesBean> observer = new ApiObserver<ResponsesBean>() {
            @Override
            public void onSuccess3(ResponsesBean response) {
                view.hideLoading();
                // The view gets back the request it sent, so it can use the submitted values
                // without any reply body.
                view.onUserInfoSaved(request);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.hideLoading();
                view.onNetworkError();
            }
        };
        call.subscribe(observer);
        addDisposable(observer);
    }
}
