/*
 * Presenter contract for the personal screen: it loads data for a user id and can be released.
 */
package personal.presenter;

import app.mvp.presenter.Releasable;

public interface PersonalPresenter extends Releasable {
    void loadData(String userId);
}
