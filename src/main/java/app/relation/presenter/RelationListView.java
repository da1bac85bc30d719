/*
 * Callbacks through which RelationListPresenterImpl hands a loaded page or a load error to the
 * screen.
 */
package app.relation.presenter;

import app.model.response.PageList;
import app.mvp.presenter.PresenterBinder;

public interface RelationListView extends PresenterBinder<RelationListPresenter> {
    void showRelationList(PageList pageList);

    void showListError(String marker, int code, String msg);
}
