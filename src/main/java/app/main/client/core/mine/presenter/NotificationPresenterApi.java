/*
 * Presenter contract for loading a page of notifications from a NotificationRequest; extends
 * Releasable.
 */
package app.main.client.core.mine.presenter;

import app.api.model.request.NotificationRequest;
import app.mvp.presenter.Releasable;

public interface NotificationPresenterApi extends Releasable {
    void getNotifications(NotificationRequest request);
}
