/*
 * Actions a diamonds screen asks of its presenter: requesting goods, refreshing info, paging the
 * goods list and creating an order.
 */
package app.main.core.shared.mine.presenter;

import app.api.model.request.PayOrderRequest;
import app.api.model.request.PayRequest;
import app.mvp.presenter.Releasable;

public interface DiamondsPresenter extends Releasable {

    void requestGoods(PayRequest request);

    void refreshInfo();

    void loadGoodList(int page);

    void createOrder(PayOrderRequest request, String extra);
}
