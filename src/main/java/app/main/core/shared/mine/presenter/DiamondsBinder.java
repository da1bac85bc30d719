/*
 * requestGoods chains two requests. fetchHistory with the PayRequest yields the package records,
 * then requestPayTypes calls fetchChannels, and only when both succeed does onGoodListLoaded
 * receive one PageBundle holding the records and the units. refreshInfo loads the balance through
 * fetchConfig, loadGoodList fetches info through submitCheckout with a fresh CheckoutRequest, and
 * createOrder sends the PayOrderRequest to queryRank. Every observer is registered with
 * addDisposable. These callbacks use view without a null check, so the view must still be attached
 * when answers arrive.
 */
package app.main.core.shared.mine.presenter;

import app.api.model.request.CheckoutRequest;
import app.api.model.request.PayOrderRequest;
import app.api.model.request.PayRequest;
import app.api.service.ApiClient;
import app.model.response.CodeHolder;
import app.model.response.IdPair;
import app.model.response.PageBundle;
import app.model.response.Record;
import app.model.response.ResponsesBean;
import app.model.response.TimedIndexed;
import app.model.response.WriteRef;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

import java.util.List;

/**
 * The diamond shop's presenter: the goods (the packages and the pay types they can be paid with),
 * the balance, the leaving notice and the order of a package.
 */
public class DiamondsBinder extends ViewPresenter<DiamondsView> implements DiamondsPresenter {

    public DiamondsBinder(DiamondsView view) {
        super(view);
    }

    @Override
    public void requestGoods(PayRequest request) {
        ApiObserver<ResponsesBean<List<Record>>> callback = new ApiObserver<ResponsesBean<List<Record>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<Record>> response) {
                // The bundle is filled in two stages, records now and units in requestPayTypes;
                // the same object is completed by the second callback.
                PageBundle bundle = new PageBundle();
                bundle.records = response.data;
                // The pay-type request starts only after the goods arrive, so the two never
                // overlap and the view never gets a bundle missing its records.
                requestPayTypes(bundle);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure at either stage calls showLoading3, and no bundle is delivered.
                view.showLoading3();
            }
        };
        ApiClient.INSTANCE.api.fetchHistory(request).subscribe(callback);
        addDisposable(callback);
    }

    /**
     * Called only from requestGoods' success callback, with a bundle whose records are already
     * set.
     */
    private void requestPayTypes(PageBundle bundle) {
        ApiObserver<ResponsesBean<List<TimedIndexed>>> callback = new ApiObserver<ResponsesBean<List<TimedIndexed>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<TimedIndexed>> response) {
                bundle.units = response.data;
                // By this point both lists have come back from the server, so onGoodListLoaded
                // receives records and units together.
                view.onGoodListLoaded(bundle);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showLoading3();
            }
        };
        ApiClient.INSTANCE.api.fetchChannels().subscribe(callback);
        addDisposable(callback);
    }

    @Override
    public void refreshInfo() {
        ApiObserver<ResponsesBean<CodeHolder>> callback = new ApiObserver<ResponsesBean<CodeHolder>>() {
            @Override
            public void onSuccess3(ResponsesBean<CodeHolder> response) {
                view.onBalanceLoaded(response.data);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed balance request hides the pay entry instead of showing an error.
                view.hidePayEntry();
            }
        };
        ApiClient.INSTANCE.api.fetchConfig().subscribe(callback);
        addDisposable(callback);
    }

    @Override
    public void loadGoodList(int page) {
        ApiObserver<ResponsesBean<WriteRef>> callback = new ApiObserver<ResponsesBean<WriteRef>>() {
            @Override
            public void onSuccess3(ResponsesBean<WriteRef> response) {
                view.onInfoLoaded(response.data);
            }

            // Failures are ignored, so the view keeps whatever info it last showed.
            @Override
            public void onFailure(int code, String message) {
            }
        };
        // A new CheckoutRequest with default fields is sent on each call.
        ApiClient.INSTANCE.api.submitCheckout(new CheckoutRequest()).subscribe(callback);
        addDisposable(callback);
    }

    @Override
    public void createOrder(PayOrderRequest request, String extra) {
        ApiObserver<ResponsesBean<IdPair>> callback = new ApiObserver<ResponsesBean<IdPair>>() {
            @Override
            public void onSuccess3(ResponsesBean<IdPair> response) {
                // The request is handed back with the order ids so the view has the order and the
                // package it was made for together.
                view.onOrderCreated(response.data, request);
            }

            @Override
            public void onFailure(int code, String message) {
                // Only the code reaches the view; the message is dropped.
                view.onCreateOrderFailed(code);
            }
        };
        ApiClient.INSTANCE.api.queryRank(request).subscribe(callback);
        addDisposable(callback);
    }
}
