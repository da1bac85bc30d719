/*
 * Fetches a list of ItemInfo through ApiClient's fetchBanners call and passes it to the view. On
 * success the view gets the list; on failure it gets a bare notice. Both callbacks skip a view
 * that is gone.
 */
package app.client.shared.core.mine.mvp;

import app.api.service.ApiClient;
import app.model.response.ItemInfo;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

import java.util.List;

/**
 * Loads the users who visited the signed-in user.
 */
public class VisitorPresenterImpl extends ViewPresenter<VisitorView> implements VisitorPresenter {
    public VisitorPresenterImpl(VisitorView view) {
        super(view);
    }

    @Override
    public void loadVisitors() {
        ApiObserver<ResponsesBean<List<ItemInfo>>> observer = new ApiObserver<ResponsesBean<List<ItemInfo>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<ItemInfo>> response) {
                if (view != null) {
                    // response.data is passed through unchanged and may be null.
                    view.onVisitorsLoaded(response.data);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (view != null) {
                    view.onVisitorsFailed();
                }
            }
        };
        ApiClient.INSTANCE.api.fetchBanners().subscribe(observer);
        // Added after subscribing so the presenter holds the observer among its disposables.
        addDisposable(observer);
    }
}
