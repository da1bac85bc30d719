/*
 * Actions of the mine tab presenter: a profile load, a refresh and two view lifecycle hooks.
 */
package app.mine.presenter;

import app.mvp.presenter.Releasable;

public interface MinePresenter extends Releasable {
    void loadUserInfo();

    void refresh();

    void onViewVisible();

    void onViewStart();
}
