/*
 * Callbacks for the visitor load: the loaded list, or a failure without details.
 */
package app.client.shared.core.mine.mvp;

import app.model.response.ItemInfo;
import app.mvp.presenter.PresenterBinder;

import java.util.List;

public interface VisitorView extends PresenterBinder {
    void onVisitorsLoaded(List<ItemInfo> list);

    void onVisitorsFailed();
}
