/*
 * Contract for signing up; the request carries age, gender and device id.
 */
package app.client.shared.core.registration.mvp;

import app.client.shared.core.bean.api.request.RegistrationRequest;
import app.mvp.presenter.Releasable;

public interface RegistrationPresenter extends Releasable {

    void register(RegistrationRequest request);
}
