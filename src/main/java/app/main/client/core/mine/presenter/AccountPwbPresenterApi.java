/*
 * Presenter contract for setting a password from a SetPasswordRequest; extends Releasable.
 */
package app.main.client.core.mine.presenter;

import app.api.model.request.SetPasswordRequest;
import app.mvp.presenter.Releasable;

public interface AccountPwbPresenterApi extends Releasable {
    void setPassword(SetPasswordRequest request);
}
