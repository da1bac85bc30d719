/*
 * Loads the VIP plans in two chained requests and the banners in a separate one, and reports each
 * result to the bound view. loadPackages fetches the records and puts them in a fresh PageBundle,
 * and only then asks for the pay types. The view therefore sees one onRequestStart and one
 * onRequestFinish: the finish comes from a failure at either step or after the second success.
 * Every observer is handed to addDisposable.
 */
package app.vip.presenter;

import app.api.model.request.PayRequest;
import app.api.service.ApiClient;
import app.model.response.PageBundle;
import app.model.response.Record;
import app.model.response.ResponsesBean;
import app.model.response.TextValue;
import app.model.response.TimedIndexed;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

import java.util.List;

/**
 * The VIP screen's presenter: the plans with the pay types they can be paid with, and the banners.
 */
public class VipPresenterImpl extends ViewPresenter<VipView> implements VipPresenter {

    public VipPresenterImpl(VipView view) {
        super(view);
    }

    @Override
    public void loadPackages(PayRequest request) {
        view.onRequestStart();
        ApiObserver<ResponsesBean<List<Record>>> callback = new ApiObserver<ResponsesBean<List<Record>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<Record>> response) {
                // The bundle carries the first response into loadPayTypes, which fills in units
                // before the view receives it.
                PageBundle bundle = new PageBundle();
                bundle.records = response.data;
                loadPayTypes(bundle);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure at the first step ends the request here, and loadPayTypes is never
                // called.
                view.onRequestFinish();
                view.showLoadError();
            }
        };
        ApiClient.INSTANCE.api.fetchHistory(request).subscribe(callback);
        addDisposable(callback);
    }

    private void loadPayTypes(PageBundle bundle) {
        ApiObserver<ResponsesBean<List<TimedIndexed>>> callback = new ApiObserver<ResponsesBean<List<TimedIndexed>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<TimedIndexed>> response) {
                // Both outcomes of this second step end the request before anything else reaches
                // the view.
                view.onRequestFinish();
                bundle.units = response.data;
                view.onDataLoaded(bundle);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onRequestFinish();
                view.showLoadError();
            }
        };
        ApiClient.INSTANCE.api.fetchChannels().subscribe(callback);
        addDisposable(callback);
    }

    @Override
    public void loadBanners() {
        ApiObserver<ResponsesBean<List<TextValue>>> callback = new ApiObserver<ResponsesBean<List<TextValue>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<TextValue>> response) {
                view.showBanners(response.data);
            }

            // A failed banner request leaves the view untouched, and banners have no loading
            // state.
            @Override
            public void onFailure(int code, String message) {
            }
        };
        ApiClient.INSTANCE.api.fetchTags().subscribe(callback);
        addDisposable(callback);
    }
}
