/*
 * Presenter contract for loading one personal list by id, also Releasable.
 */
package app.personal.list;

import app.mvp.presenter.Releasable;

public interface ListPresenter extends Releasable {
  void loadPersonalList(String personalId);
}
