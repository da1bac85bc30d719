/*
 * Loads a Page for an id through the shared OrderApi call, sending failures to view.onError and
 * the unwrapped Page to view.onSuccess.
 */
package detail.presenter;

import api.order.ApiManager;
import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

public class DetailPresenterImpl extends ViewPresenter<DetailView> implements DetailPresenter {

    public DetailPresenterImpl(DetailView view) {
        super(view);
    }

    @Override
    public void loadDetail(String id) {
        j.b.b<ResponsesBean<Page>> call = ApiManager.INSTANCE.api.fetchProducts(new ListRequest(id));
        // The observer is handed to call.a and also passed to addDisposable, alongside this
        // presenter's other disposables.
        ApiObserver<ResponsesBean<Page>> observer = new ApiObserver<ResponsesBean<Page>>() {
            @Override
            public void onFailure(int code, String errorMessage) {
                view.onError(code,errorMessage);
            }

            @Override
            public void onSuccess3(ResponsesBean<Page> data) {
                // Only data.data, the Page inside the wrapper, reaches the view.
                view.onSuccess(data.data);
            }

         };
        call.a(observer);
        addDisposable(observer);
    }
}
