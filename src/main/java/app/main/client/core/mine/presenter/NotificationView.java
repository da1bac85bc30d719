/*
 * Receives the loaded notification entries, which may be null, or the error code and message of a
 * failed load.
 */
package app.main.client.core.mine.presenter;

import app.model.response.ListHolder;
import app.mvp.presenter.PresenterBinder;

import java.util.List;

public interface NotificationView extends PresenterBinder {
    void onNotificationsLoaded(List<ListHolder.TimedEntry> result);

    void onNotificationsFailed(int error, String message);
}
