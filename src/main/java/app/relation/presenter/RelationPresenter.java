/*
 * Presenter contract for loading users by a filter value and sending a relation update.
 */
package app.relation.presenter;

import app.mvp.presenter.Releasable;

import java.util.List;

public interface RelationPresenter extends Releasable {
    void loadUsers(int filter);

    void updateRelations(String relationType, int subType, String subUserInfo, List<Integer> userIds);
}
