/*
 * What registration reports: hideLoading precedes onRegisterFailed; onRegisterSuccess arrives
 * alone.
 */
package app.client.shared.core.registration.mvp;

import app.mvp.presenter.PresenterBinder;

public interface RegistrationView extends PresenterBinder<RegistrationPresenter> {

    void hideLoading();

    void onRegisterSuccess();

    void onRegisterFailed();
}
