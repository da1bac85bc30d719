/*
 * Presenter contract that loads data for a feed id and is also Releasable.
 */
package app.review.presenter;

import app.mvp.presenter.Releasable;

public interface ReviewPresenter extends Releasable {
    void load(String feedId);
}
