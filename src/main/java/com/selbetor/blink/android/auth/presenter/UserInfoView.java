/*
 * View callbacks for submitting user info: show and hide loading, then the saved request or a
 * network error.
 */
package com.selbetor.blink.android.auth.presenter;

import com.selbetor.blink.android.data.model.request.UserInfoRequest;

import app.mvp.presenter.PresenterBinder;

public interface UserInfoView extends PresenterBinder<UserInfoPresenter> {

    void showLoading2();

    void hideLoading();

    void onUserInfoSaved(UserInfoRequest request);

    void onNetworkError();
}
