/*
 * View side of the review screen: it receives either a Page of reviews or an error code and
 * message.
 */
package app.ui.review;

import app.model.response.Page;
import app.mvp.presenter.PresenterBinder;

public interface ReviewView extends PresenterBinder<ReviewPresenter> {
    void showReviews(Page reviews);
    void showError(int code, String message);
}
