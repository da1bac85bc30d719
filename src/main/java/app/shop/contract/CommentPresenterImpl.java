/*
 * Turns load(age) into a fetchList request through the shared ApiClient and routes the result back
 * to the CommentView. Failures pass their code and text to showError. Successes pass the
 * response's data to showData as a Page.
 */
package app.shop.contract;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;
import app.shop.api.ApiClient;

public class CommentPresenterImpl extends ViewPresenter<CommentView> implements CommentPresenter {
    public CommentPresenterImpl(CommentView view) {
        super(view);
    }

    @Override
    public void load(String age) {
        // Each call builds a new request, and nothing stops two loads from running at once.
        final j.b.b<ResponsesBean<Page>> call = ApiClient.INSTANCE.api.fetchList(new ListRequest(age));
        ApiObserver responsesBeanApiObserver = new ApiObserver() {
            @Override
            public void onFailure(int n, String resultText) {
                view.showError(n, resultText);
            }

            @Override
            public void onSuccess(Object o) {
                ResponsesBean dataBeanResponsesBean = (ResponsesBean) o;
                // The response's data must be a Page, or this cast throws.
                view.showData((Page) dataBeanResponsesBean.data);
            }
        };
        call.a(responsesBeanApiObserver);
        addDisposable(responsesBeanApiObserver);
    }
}
