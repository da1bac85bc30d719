/*
 * Handles the create-order reply for one purchase: on success it may consume the purchase and
 * refresh VIP state, and on failure it passes update_order_failed to f_2.g_2.Q.
 */
package app.pay.billing;

import com.selbetor.blink.android.R;

import h.a.a.a.h_2;
import h.a.a.a.j_2;
import h.b.a.a.f_2;
import app.event3.VipEvent;
import app.model.response.Dimensions;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.session.UserInfoManager;
import p.a.a.c;

public class OrderCallback extends ApiObserver {
    public final PurchaseDispatcher dispatcher;
    public final j_2 product;

    public OrderCallback(PurchaseDispatcher dispatcher, j_2 product) {
        this.dispatcher = dispatcher;
        this.product = product;
    }

    @Override
    public void onSuccess(Object response) {
        // Only a body width of exactly 1 leads to the consume, the userInfo reset, the VipEvent
        // and the success message; any other width does nothing. The consume params carry
        // product.b() in their a field.
        if (((Dimensions) ((ResponsesBean) response).body).width == 1) {
            // consume the purchase so it can be bought again
            if (BillingManager.billingClient != null) {
                h_2.a builder = h_2.a();
                builder.a = product.b();
                h_2 consumeParams = builder.a();
                BillingManager.billingClient.a(consumeParams, new BillingManager.NoopConsumeListener());
            }
            UserInfoManager.getInstance().userInfo = null;
            c.c().f(new VipEvent());
            f_2.g_2.Q(R.string.google_inapp_success);
        }
    }

    @Override
    public void onFailure(int rCode, String message) {
        f_2.g_2.Q(R.string.update_order_failed);
    }
}
