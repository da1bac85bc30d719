/*
 * Declares a releasable presenter that loads detail data for one id.
 */
package detail.presenter;

import app.mvp.presenter.Releasable;

public interface DetailPresenter extends Releasable {
    void loadDetail(String id);
}
