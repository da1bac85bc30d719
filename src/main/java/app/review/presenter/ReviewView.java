package app.review.presenter;

import app.mvp.presenter.PresenterBinder;
import app.model.response.Page;

public interface ReviewView extends PresenterBinder<ReviewPresenter> {
    void showReviews(Page page);
    /**
     * Gets the failure code and message from the request unchanged.
     */
    void showError(int code, String msg);
}
