/*
 * Callbacks from the personal presenter: one receives a loaded page, the other an error code and
 * message.
 */
package personal.presenter;

import app.model.response.Page;
import app.mvp.presenter.PresenterBinder;

public interface PersonalView extends PresenterBinder<PersonalPresenter> {
    void showData(Page data);

    void showError(int code, String msg);
}
