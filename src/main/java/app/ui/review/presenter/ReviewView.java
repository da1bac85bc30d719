/*
 * Presenter-side contract: start a review fetch for a uid, and be releasable.
 */
package app.ui.review.presenter;

import app.mvp.presenter.Releasable;

public interface ReviewView  extends Releasable {
    void requestReviews(String uid);
}
