/*
 * Presenter contract for changing the password from a ChangePasswordRequest; extends Releasable.
 */
package app.main.core.shared.mine.presenter;

import app.main.core.shared.model.remote.request.ChangePasswordRequest;
import app.mvp.presenter.Releasable;

public interface ChangePasswordPresenter extends Releasable {
    void changePassword(ChangePasswordRequest request);
}
