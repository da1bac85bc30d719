/*
 * Callbacks a diamonds screen implements for its DiamondsPresenter: goods pages, balance, info,
 * order creation and its failure, and the pay status, failure, result and cancellation.
 */
package app.main.core.shared.mine.presenter;

import app.api.model.request.PayOrderRequest;
import app.main.core.shared.model.remote.request.PayResult;
import app.model.response.CodeHolder;
import app.model.response.IdPair;
import app.model.response.NamedIdPair;
import app.model.response.PageBundle;
import app.model.response.TextValue;
import app.model.response.WriteRef;
import app.mvp.presenter.PresenterBinder;

import java.util.List;

public interface DiamondsView extends PresenterBinder<DiamondsPresenter> {

    void onGoodListLoaded(PageBundle bundle);

    void showLoading3();

    void onBalanceLoaded(CodeHolder data);

    void hidePayEntry();

    void onInfoLoaded(WriteRef data);

    void onOrderCreated(IdPair data, PayOrderRequest payOrderRequest);

    void onCreateOrderFailed(int status);

    void onPayStatus(int status);

    void onPayFailed(int status, String msg);

    /**
     * Besides the pay result, the view gets the package as a NamedIdPair and a diamond count.
     */
    void onPayResult(NamedIdPair pacakge, PayResult result, int diamonds);

    void onPayCancel();

    void onPayListUpdated(List<TextValue> purchases);
}
