/*
 * Contract for the pay-type presenter: start a Google Play order or fetch a web pay URL; it also
 * extends Releasable.
 */
package shared.app.module.main.mine.mvp;

import app.api.model.request.PayOrderRequest;
import app.mvp.presenter.Releasable;
import shared.app.module.main.model.bean.request.PayUrlRequest;

public interface PayPresenter extends Releasable {

    void createGoogleOrder(PayOrderRequest request, String extra);

    void requestPayUrl(PayUrlRequest request, String extra, int rank);
}
