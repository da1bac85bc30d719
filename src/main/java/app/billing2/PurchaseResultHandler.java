/*
 * Handles the server reply for one order created by ProductSyncHelper. When the reply's dimensions
 * width is 1, it calls the static billingClient's a with params built from the item's b() value,
 * clears the local profile, posts a VipEvent and passes google_inapp_success to f_2.g_2.Q. Any
 * other width does nothing.
 */
package app.billing2;

import com.selbetor.blink.android.R;

import app.event2.VipEvent;
import app.model.response.Dimensions;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.session.UserInfoManager;
import h.a.a.a.h_2;
import h.a.a.a.j_2;
import h.b.a.a.f_2;
import p.a.a.c;

public class PurchaseResultHandler extends ApiObserver {
    public final j_2 product;
    public final ProductSyncHelper syncHelper;

    public PurchaseResultHandler(ProductSyncHelper helper, j_2 product) {
        super();
        this.syncHelper = helper;
        this.product = product;
    }

    @Override
    public void onSuccess3(Object data) {
        ResponsesBean responseData = (ResponsesBean) data;
        // data must be a ResponsesBean whose dimensions is a Dimensions, or these casts throw.
        if (((Dimensions) responseData.dimensions).width == 1) {
            // Acknowledge the purchase
            j_2 purchase = this.product;
            if (BillingManager.billingClient != null) {
                h_2.a builder = h_2.a();
                builder.a = purchase.b();
                h_2 params = builder.a();
                // Skipped when the client is null, but the profile clearing, the event and the
                // success string below still run.
                BillingManager.billingClient.a(params, new BillingManager.NoOpCallback());
            }
            UserInfoManager.getInstance().evictLocalProfile();
            c.c().f(new VipEvent());
            f_2.g_2.Q(R.string.google_inapp_success);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure only update_order_failed is shown, and a is not called for the item.
        f_2.g_2.Q(R.string.update_order_failed);
    }
}
