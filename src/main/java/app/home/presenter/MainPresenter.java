/*
 * Presenter contract for the main screen: prompts, extra data, exit info and a resume hook,
 * releasable through Releasable.
 */
package app.home.presenter;

import app.mvp.presenter.Releasable;

public interface MainPresenter extends Releasable {

    void loadData();

    void loadExtraData();

    void requestExitInfo();

    void onResume();
}
