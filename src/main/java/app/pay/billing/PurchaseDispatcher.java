/*
 * Turns purchases into orders: DispatcherImpl.dispatchPurchases sends one OrderApi.createOrder
 * call per purchase, each with its own OrderCallback.
 */
package app.pay.billing;

import android.text.TextUtils;

import h.a.a.a.j_2;
import app.model.request.OrderRequest;
import app.pay.cache.PurchaseCache;
import app.pay.order.api.OrderApi;

import java.util.List;

public class PurchaseDispatcher {
    public BillingState state;

    /**
     * INSTANCE is created when Holder is first accessed, through the JVM's class initialisation.
     */
    public static class Holder {
        public static final PurchaseDispatcher INSTANCE = new PurchaseDispatcher();
    }

    public class DispatcherImpl implements BillingManager.PaymentCallback {
        public PurchaseDispatcher dispatcher;

        public void dispatchPurchases(List<j_2> list) {
            // An empty list sends nothing. PurchaseCache is cleared once per purchase. accountId
            // is set only when a() is non-null and its a field is non-empty. dispatcher must be
            // set before this loop runs.
            for (j_2 purchase : list) {
                OrderRequest orderRequest = new OrderRequest();
                orderRequest.productId = purchase.b();
                orderRequest.purchaseToken = purchase.c();
                PurchaseCache.clearCache();
                orderRequest.remark = "";
                if (purchase.a() != null && !TextUtils.isEmpty(purchase.a().a)) {
                    orderRequest.accountId = purchase.a().a;
                }
                PurchaseDispatcher purchaseDispatcher = dispatcher;
                if (purchaseDispatcher == null) {
                    throw null;
                }
                OrderApi.createOrder(orderRequest).a(new OrderCallback(purchaseDispatcher, purchase));
            }
        }
    }
}
