/*
 * Declares the presenter contract for loading one page of a relation list.
 */
package app.relation.presenter;

import app.mvp.presenter.Releasable;

public interface RelationListPresenter extends Releasable {
    void loadPage(int page, int pageSize, String info, String marker);
}
