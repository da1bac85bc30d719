/*
 * Screen-side contract: the presenter delivers either a page of reviews or an error code and
 * message.
 */
package app.ui.review.presenter;

import app.mvp.presenter.PresenterBinder;
import app.model.response.Page;

public interface ReviewMvpView extends PresenterBinder<ReviewView> {
    void showReviews(Page page);
    void showError(int code, String message);
}
