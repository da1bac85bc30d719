/*
 * Fetches a Page for a route through ApiService.fetchPage and passes either its data or the
 * failure code and message to the bound ContentView.
 */
package app.ui.personal.content;

import app.model.request.ListRequest;
import app.model.response.Page;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;
import app.ui.personal.net.ApiClient;

public class ContentPresenterImpl extends ViewPresenter<ContentView> implements ContentPresenter {
    public ContentPresenterImpl(ContentView contentView) {
        super(contentView);
    }

    @Override
    public void requestData(String route) {
        // The route is wrapped in a ListRequest body.
        j.b.b<ResponsesBean<Page>> request = ApiClient.INSTANCE.api.fetchPage(new ListRequest(route));
        ApiObserver observer = new ApiObserver() {
            @Override
            public void onSuccess(Object result) {
                ResponsesBean page = (ResponsesBean) result;
                // The raw ResponsesBean cast drops its type argument, so data is cast to Page
                // here.
                view.showResult((Page) page.data);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showError(code, msg);
            }
        };
        request.a(observer);
        // Passed to addDisposable after being given to the request, so the base presenter keeps a
        // reference to it.
        addDisposable(observer);
    }
}
