/*
 * Copies the page number and size of a PageRequest into a RankRequest, sends it through
 * RankApiHolder's api and reports either the list or the failure code and message to
 * RankGoddessView while it is attached. Each call is a separate request whose observer is
 * registered with addDisposable, so overlapping calls can answer in any order.
 */
package app.home.presenter;

import app.model.request.PageRequest;
import app.model.request.RankRequest;
import app.model.response.Entry;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;
import app.rank.api.RankApiHolder;

import java.util.List;

/**
 * Loads one page of the goddess rank list.
 */
public class RankGoddessPresenterImpl extends ViewPresenter<RankGoddessView> implements RankGoddessPresenter {

    public RankGoddessPresenterImpl(RankGoddessView view) {
        super(view);
    }

    @Override
    public void loadGoddessList(PageRequest pageRequest) {
        // Only page and pageSize are copied; every other RankRequest field keeps its default.
        RankRequest request = new RankRequest();
        request.page = pageRequest.page;
        request.pageSize = pageRequest.pageSize;
        ApiObserver<ResponsesBean<List<Entry>>> observer = new ApiObserver<ResponsesBean<List<Entry>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<Entry>> response) {
                if (view != null) {
                    // data is passed through without a null check, so the view receives whatever
                    // the server sent.
                    view.showGoddessList(response.data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.onLoadFailed(code, msg);
                }
            }
        };
        RankApiHolder.INSTANCE.api.getGoddessRankList(request).subscribe(observer);
        addDisposable(observer);
    }
}
