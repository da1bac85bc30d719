/*
 * Contract for loading the visitor list; release comes from Releasable.
 */
package app.client.shared.core.mine.mvp;

import app.mvp.presenter.Releasable;

public interface VisitorPresenter extends Releasable {
    void loadVisitors();
}
