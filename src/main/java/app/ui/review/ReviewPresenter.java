/*
 * Contract for a presenter that loads reviews for one category; it also extends Releasable.
 */
package app.ui.review;

import app.mvp.presenter.Releasable;

public interface ReviewPresenter extends Releasable {
    void loadReviews(String category);
}
