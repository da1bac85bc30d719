/*
 * Requests the personal list for an id through the shared PersonalApi service and forwards the
 * result to the bound ListView: the page on success, the code and message on failure.
 */
package app.personal.list;

import app.mvp.presenter.ViewPresenter;
import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.personal.api.ApiHolder;

public class ListPresenterImpl extends ViewPresenter<ListView> implements ListPresenter {

    public ListPresenterImpl(ListView view) {
        super(view);
    }

    @Override
    public void loadPersonalList(String personalId) {
        j.b.b<ResponsesBean<Page>> call = ApiHolder.INSTANCE.service.fetchPersonalList(new ListRequest(personalId));
        ApiObserver<ResponsesBean<Page>> observer = new ApiObserver<ResponsesBean<Page>>() {
            @Override
            public void onSuccess(ResponsesBean<Page> dataBody) {
                // Only the data field of the response reaches the view.
                view.showList(dataBody.data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        };

        call.a(observer);
        addDisposable(observer);
    }
}
