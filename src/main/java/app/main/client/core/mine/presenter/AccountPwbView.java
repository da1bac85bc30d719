/*
 * View callbacks that bracket the set-password request and report its success or failure.
 */
package app.main.client.core.mine.presenter;

import app.mvp.presenter.PresenterBinder;

public interface AccountPwbView extends PresenterBinder {
    void onRequestStart();

    void onRequestEnd();

    void onSetPasswordSuccess();

    void onNetworkError();
}
