/*
 * View contract for ContentPresenter: it receives either a loaded Page or an error code and
 * message after requestData.
 */
package app.ui.personal.content;

import app.model.response.Page;
import app.mvp.presenter.PresenterBinder;

public interface ContentView extends PresenterBinder<ContentPresenter> {
    void showResult(Page page);

    void showError(int code, String msg);
}
