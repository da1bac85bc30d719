/*
 * View side fed by CommentPresenterImpl: showData takes the loaded Page, showError a failure code
 * and message.
 */
package app.shop.contract;

import app.model.response.Page;
import app.mvp.presenter.PresenterBinder;

public interface CommentView extends PresenterBinder<CommentPresenter> {
    void showData(Page page);

    void showError(int code, String message);
}
