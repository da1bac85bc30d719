package shared.app.module.main.mine.mvp;

import app.api.model.request.PayOrderRequest;
import app.model.response.IdPair;
import app.model.response.NamedIdPair;
import app.mvp.presenter.PresenterBinder;
import shared.app.module.main.model.bean.request.PayUrlRequest;

/**
 * Callbacks that the pay presenter drives: one success and one failure method for each of its two
 * calls. Successes hand back the original request, and failures hand back an error code.
 */
public interface PayView<P> extends PresenterBinder<P> {

    void onOrderCreated(IdPair idPair, PayOrderRequest request);

    void onCreateOrderFailed(int errorCode);

    void onPayUrlReceived(NamedIdPair idPair, PayUrlRequest request, int rank);

    void onPayUrlFailed(int errorCode);
}
