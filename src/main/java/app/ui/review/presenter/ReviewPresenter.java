/*
 * Fetches reviews for a uid and passes either the response's data or the failure code and message
 * straight to the view.
 */
package app.ui.review.presenter;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;
import app.ui.review.api.ApiClient;

public class ReviewPresenter extends ViewPresenter<ReviewMvpView> implements ReviewView {

    public ReviewPresenter(ReviewMvpView view) {
        super(view);
    }

    @Override
    public void requestReviews(String uid) {
        final j.b.b<ResponsesBean<Page>> call = ApiClient.INSTANCE.api.fetchReviews(new ListRequest(uid));
        final ApiObserver<ResponsesBean<Page>> observer = new ApiObserver<ResponsesBean<Page>>() {
            @Override
            public void onSuccess(ResponsesBean<Page> response) {
                // Only data reaches the view; any other fields of ResponsesBean are dropped here.
                view.showReviews(response.data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        };
        call.a(observer);
        // Handed to addDisposable after the call receives it, so the presenter keeps it among its
        // disposables to release later.
        addDisposable(observer);
    }
}
