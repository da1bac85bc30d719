/*
 * getNotifications sends one NotificationRequest through ApiClient's api fetchDetail. It passes
 * the entries of the returned ListHolder, or the failure code and message, to NotificationView
 * while the view is attached. The observer is registered with addDisposable.
 */
package app.main.client.core.mine.presenter;

import app.api.model.request.NotificationRequest;
import app.api.service.ApiClient;
import app.model.response.ListHolder;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

/**
 * Loads one page of system notifications.
 */
public class NotificationPresenter extends ViewPresenter<NotificationView> implements NotificationPresenterApi {
    public NotificationPresenter(NotificationView view) {
        super(view);
    }

    @Override
    public void getNotifications(NotificationRequest request) {
        ApiObserver<ResponsesBean<ListHolder>> observer = new ApiObserver<ResponsesBean<ListHolder>>() {
            @Override
            public void onSuccess3(ResponsesBean<ListHolder> response) {
                if (view != null) {
                    // A response without data gives the view null rather than throwing, so the
                    // view must accept a null list; an empty list from the server passes through
                    // unchanged.
                    view.onNotificationsLoaded(response.data == null ? null : response.data.entries);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (view != null) {
                    view.onNotificationsFailed(errCode, msg);
                }
            }
        };
        // Each call starts a separate request, so overlapping page loads can answer in any order.
        ApiClient.INSTANCE.api.fetchDetail(request).subscribe(observer);
        addDisposable(observer);
    }
}
