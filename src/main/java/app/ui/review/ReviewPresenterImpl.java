/*
 * Loads reviews by wrapping the category in a ListRequest and calling fetchProducts; the observer
 * forwards failures as code and message and successes as the response's Page to the view, and is
 * passed to addDisposable once the call has been given it.
 */
package app.ui.review;

import app.data.api.ApiClient;
import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

public class ReviewPresenterImpl extends ViewPresenter<ReviewView> implements ReviewPresenter {

    public ReviewPresenterImpl(ReviewView view) {
        super(view);
    }

    @Override
    public void loadReviews(String category) {
        ListRequest request = new ListRequest(category);
        j.b.b<ResponsesBean<Page>> call = ApiClient.INSTANCE.service.fetchProducts(request);
        ApiObserver observer = new ApiObserver() {

            @Override
            public void onFailure(int code, String msg) {
                ReviewPresenterImpl.this.view.showError(code, msg);
            }

            @Override
            public void onSuccess(Object result) {
                ResponsesBean data = (ResponsesBean) result;
                // The raw result is cast to ResponsesBean and its data to Page, so any other
                // payload type fails with ClassCastException.
                ReviewPresenterImpl.this.view.showReviews((Page) data.data);
            }
        };
        call.a(observer);
        addDisposable(observer);
    }
}
