/*
 * Receives one loaded page of goddess rank entries, or the failure code and message.
 */
package app.home.presenter;

import app.model.response.Entry;
import app.mvp.presenter.PresenterBinder;

import java.util.List;

public interface RankGoddessView extends PresenterBinder<RankGoddessPresenter> {

    void showGoddessList(List<Entry> records);

    void onLoadFailed(int code, String msg);
}
