/*
 * Callbacks through which RelationPresenterImpl reports the loaded user flags, load failures, and
 * whether a relation update succeeded or failed.
 */
package app.relation.presenter;

import app.mvp.presenter.PresenterBinder;
import app.model.response.IndexedFlag;

import java.util.List;

public interface RelationView extends PresenterBinder<RelationPresenter> {
    void showUsers(List<IndexedFlag> flags);

    void showLoadError(int code, String msg);

    void showUpdateSuccess();

    void showUpdateError(int code, String msg);
}
