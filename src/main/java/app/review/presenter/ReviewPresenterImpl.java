/*
 * Posts a ListRequest built from the feed id through the shared ReviewApi and routes the answer to
 * the view. On success the Page goes to showUserInfo, and on failure the code and message go to
 * showLoadError.
 */
package app.review.presenter;

import app.mvp.presenter.ViewPresenter;
import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.review.api.ReviewApiHolder;
import io.reactivex.Flowable;

public class ReviewPresenterImpl extends ViewPresenter<ReviewView> implements ReviewPresenter {

    public ReviewPresenterImpl(ReviewView reviewView) {
        super(reviewView);
    }

    @Override
    public void load(String feedId) {
        ListRequest listRequest = new ListRequest(feedId);

        Flowable<ResponsesBean<Page>> call = ReviewApiHolder.INSTANCE.api.fetchReviews(listRequest);

        ApiObserver<ResponsesBean<Page>> observer = new ApiObserver<ResponsesBean<Page>>() {
            @Override
            public void onSuccess3(ResponsesBean<Page> response) {
                view.showUserInfo(response.data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showLoadError(code, msg);
            }
        };

        // The observer is handed to addDisposable after subscribing, so the base presenter keeps
        // hold of the running subscription.
        call.subscribe(observer);

        addDisposable(observer);
    }
}
