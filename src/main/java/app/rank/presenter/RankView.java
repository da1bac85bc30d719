/*
 * Callbacks RankPresenterImpl calls with a page of rank entries, possibly null, or with an error
 * code and message.
 */
package app.rank.presenter;

import app.model.response.ShortEntry;
import app.mvp.presenter.PresenterBinder;

import java.util.List;

public interface RankView extends PresenterBinder<RankPresenter> {

    void showRankList(List<ShortEntry> shortEntries);

    void showRankError(int code, String msg);
}
