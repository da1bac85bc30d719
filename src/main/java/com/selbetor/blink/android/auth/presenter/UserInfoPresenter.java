/*
 * Contract for submitting the profile details chosen after sign-up.
 */
package com.selbetor.blink.android.auth.presenter;

import com.selbetor.blink.android.data.model.request.UserInfoRequest;

import app.mvp.presenter.Releasable;

public interface UserInfoPresenter extends Releasable {

    void submitUserInfo(UserInfoRequest request);
}
