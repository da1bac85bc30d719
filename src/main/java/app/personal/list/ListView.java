/*
 * Receives either the loaded personal list Page or a failure code and message.
 */
package app.personal.list;

import app.model.response.Page;
import app.mvp.presenter.PresenterBinder;

public interface ListView extends PresenterBinder<ListPresenter> {

    void showList(Page page);

    void showError(int code, String message);
}
