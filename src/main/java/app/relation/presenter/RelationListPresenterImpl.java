/*
 * Fetches one page of relation articles for a RelationListView. loadPage builds a
 * RelationPageRequest from page, size and info, subscribes an ApiObserver to the ApiClient call,
 * and sends the outcome to showRelationList or showListError. The caller's marker goes back to the
 * view unchanged either way.
 */
package app.relation.presenter;

import app.api.service.ApiClient;
import app.api.model.request.RelationPageRequest;
import app.model.response.Article;
import app.model.response.PageList;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

import io.reactivex.Flowable;

import java.util.List;

public class RelationListPresenterImpl extends ViewPresenter<RelationListView>
        implements RelationListPresenter {
    public RelationListPresenterImpl(RelationListView view) {
        super(view);
    }

    @Override
    public void loadPage(final int page, final int pageSize, String info, final String marker) {
        // The info argument fills the request's third field; RelationFragment passes its relation
        // type here.
        RelationPageRequest request = new RelationPageRequest(page, pageSize, info);
        Flowable<ResponsesBean<List<Article>>> requestCall =
                ApiClient.INSTANCE.api.getRelationPage(request);
        ApiObserver observer = new ApiObserver<ResponsesBean<List<Article>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<Article>> rel) {
                // The marker is paired with rel.data so the view can tell which load answered;
                // RelationFragment always passes "refresh".
                view.showRelationList(new PageList(rel.data, marker));
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showListError(marker, code, msg);
            }
        };
        requestCall.subscribe(observer);
        // addDisposable is called only after subscribe, so it receives the observer once the
        // request is running.
        addDisposable(observer);
    }
}
