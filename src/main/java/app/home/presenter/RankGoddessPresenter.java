/*
 * Presenter contract that loads one page of the goddess rank list from a PageRequest.
 */
package app.home.presenter;

import app.model.request.PageRequest;
import app.mvp.presenter.Releasable;

public interface RankGoddessPresenter extends Releasable {

    void loadGoddessList(PageRequest pageRequest);
}
