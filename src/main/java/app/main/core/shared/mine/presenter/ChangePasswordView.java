/*
 * Reports a changed password, or the server's error code on failure.
 */
package app.main.core.shared.mine.presenter;

import app.mvp.presenter.PresenterBinder;

public interface ChangePasswordView extends PresenterBinder {
    void onChangePasswordSuccess();

    void onChangePasswordError(int code);
}
