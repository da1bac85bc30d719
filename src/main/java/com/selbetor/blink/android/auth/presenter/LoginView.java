/*
 * View callbacks for login: hide loading, then success or failure.
 */
package com.selbetor.blink.android.auth.presenter;

import app.mvp.presenter.PresenterBinder;

public interface LoginView extends PresenterBinder<LoginPresenter> {

    void hideLoading();

    void onLoginSuccess();

    void onLoginFailed();
}
