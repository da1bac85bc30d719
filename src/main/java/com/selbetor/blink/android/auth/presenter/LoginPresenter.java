/*
 * Contract for account and password login, releasable with its view.
 */
package com.selbetor.blink.android.auth.presenter;

import com.selbetor.blink.android.data.model.request.LoginRequest;

import app.mvp.presenter.Releasable;

public interface LoginPresenter extends Releasable {

    void login(LoginRequest request);
}
