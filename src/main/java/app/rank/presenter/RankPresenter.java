/*
 * Presenter action that loads one page of rank entries.
 */
package app.rank.presenter;

import app.model.request.RankRequest;
import app.mvp.presenter.Releasable;

public interface RankPresenter extends Releasable {

    void requestRankList(RankRequest rankRequest);
}
