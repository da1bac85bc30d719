/*
 * View side of reviews, which receives either a loaded Page or a load error code and message.
 */
package app.review.presenter;

import app.mvp.presenter.PresenterBinder;
import app.model.response.Page;

public interface ReviewView extends PresenterBinder<ReviewPresenter> {
    void showUserInfo(Page page);
    void showLoadError(int code, String msg);
}
