/*
 * Subscribes an ApiObserver to getGoddessRankItems of RankApiHolder with the caller's RankRequest.
 * It forwards either the list or the error code and message to the RankView, unless view is null.
 */
package app.rank.presenter;

import app.model.request.RankRequest;
import app.model.response.ResponsesBean;
import app.model.response.ShortEntry;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;
import app.rank.api.RankApiHolder;

import java.util.List;

/**
 * Loads one page of the male-god rank list.
 */
public class RankPresenterImpl extends ViewPresenter<RankView> implements RankPresenter {

    public RankPresenterImpl(RankView view) {
        super(view);
    }

    @Override
    public void requestRankList(RankRequest rankRequest) {
        ApiObserver<ResponsesBean<List<ShortEntry>>> observer = new ApiObserver<ResponsesBean<List<ShortEntry>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<ShortEntry>> response) {
                if (view != null) {
                    // The list may be null; it is passed on unchecked.
                    view.showRankList(response.data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.showRankError(code, msg);
                }
            }
        };
        // Each call issues its own request, using the page fields of rankRequest as given.
        RankApiHolder.INSTANCE.api.getGoddessRankItems(rankRequest).subscribe(observer);
        addDisposable(observer);
    }
}
