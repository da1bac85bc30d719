/*
 * Loads a filtered list of IndexedFlag entries and sends relation updates, reporting each result
 * to a RelationView. Both methods follow one pattern: build a request object, get a Flowable from
 * ApiClient.INSTANCE.api, and subscribe an anonymous ApiObserver. That observer's onSuccess3 and
 * onFailure call the matching view method. The observer is then passed to addDisposable. The two
 * methods share no state beyond the view.
 */
package app.relation.presenter;

import app.api.service.ApiClient;
import app.api.model.request.RelationListRequest;
import app.api.model.request.RelationUpdateRequest;
import app.model.response.IndexedFlag;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

import io.reactivex.Flowable;

import java.util.List;

public class RelationPresenterImpl extends ViewPresenter<RelationView> implements RelationPresenter {
    public RelationPresenterImpl(RelationView view) {
        super(view);
    }

    @Override
    public void loadUsers(final int filter) {
        // The filter value is the only input to the request, and the returned list reaches
        // showUsers as flags.data with no checks.
        Flowable<ResponsesBean<List<IndexedFlag>>> request = ApiClient.INSTANCE.api.getRelationList(new RelationListRequest(filter));
        ApiObserver observer = new ApiObserver<ResponsesBean<List<IndexedFlag>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<IndexedFlag>> flags) {
                view.showUsers(flags.data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showLoadError(code, msg);
            }
        };
        request.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void updateRelations(String userInfo, int relationType,
                                String relationInfo, List<Integer> relationIds) {
        // The four arguments go into RelationUpdateRequest in the order they were received.
        Flowable<ResponsesBean> request = ApiClient.INSTANCE.api.updateRelation(
                new RelationUpdateRequest(userInfo,
                        relationType, relationInfo, relationIds)
        );
        ApiObserver observer = new ApiObserver<ResponsesBean>() {
            @Override
            public void onSuccess3(ResponsesBean responsesBean) {
                // Success carries no data to the view; the response body is not read.
                view.showUpdateSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showUpdateError(code, msg);
            }
        };
        request.subscribe(observer);
        addDisposable(observer);
    }
}
