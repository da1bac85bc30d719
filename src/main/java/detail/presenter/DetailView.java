/*
 * Receives a detail load's outcome: an error code and message, or the Page.
 */
package detail.presenter;

import app.mvp.presenter.PresenterBinder;
import app.model.response.Page;

public interface DetailView extends PresenterBinder<DetailPresenter> {

    void onError(int code, String msg);

    void onSuccess(Page record);
}
