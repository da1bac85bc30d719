/*
 * Presenter for the pay-type screen. Each method subscribes an ApiObserver to one API call and
 * registers it with addDisposable. On a reply it calls back into the view and hands back the
 * request it was given, so the view can tie the answer to that request. On failure only the error
 * code reaches the view, and the message is dropped.
 */
package shared.app.module.main.mine.mvp;

import app.api.model.request.PayOrderRequest;
import app.api.service.ApiClient;
import app.model.response.IdPair;
import app.model.response.NamedIdPair;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;
import shared.app.module.main.model.bean.request.PayUrlRequest;

/**
 * The pay-type screen's presenter: a Google Play order, or the URL of a web pay page.
 */
public class PayBinder extends ViewPresenter<PayView<PayPresenter>> implements PayPresenter {

    public PayBinder(PayView<PayPresenter> view) {
        super(view);
    }

    @Override
    public void createGoogleOrder(PayOrderRequest request, String extra) {
        ApiObserver<ResponsesBean<IdPair>> callback = new ApiObserver<ResponsesBean<IdPair>>() {
            @Override
            public void onSuccess3(ResponsesBean<IdPair> response) {
                view.onOrderCreated(response.data, request);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onCreateOrderFailed(code);
            }
        };
        // The Google order is created by the queryRank call.
        ApiClient.INSTANCE.api.queryRank(request).subscribe(callback);
        addDisposable(callback);
    }

    @Override
    public void requestPayUrl(PayUrlRequest request, String extra, int rank) {
        ApiObserver<ResponsesBean<NamedIdPair>> callback = new ApiObserver<ResponsesBean<NamedIdPair>>() {
            @Override
            public void onSuccess3(ResponsesBean<NamedIdPair> response) {
                // rank is not sent to the server; it is only passed through to the view together
                // with the reply.
                view.onPayUrlReceived(response.data, request, rank);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onPayUrlFailed(code);
            }
        };
        // The pay URL comes from the fetchProduct call.
        ApiClient.INSTANCE.api.fetchProduct(request).subscribe(callback);
        addDisposable(callback);
    }
}
