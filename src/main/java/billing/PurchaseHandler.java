/*
 * Turns Play purchases into server orders. PurchaseOrderListener.onProducts sends one createOrder
 * request per purchase, carrying its token, SKU, an empty payload and, when present, the account
 * id from its account identifiers. Each request is subscribed with an OrderCallback that keeps the
 * purchase for consumption. Holder.INSTANCE supplies a shared handler, created when Holder is
 * first used.
 */
package billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import app.model.request.OrderRequest;
import order.OrderTracker;
import order.api.OrderApi;

import java.util.List;

public class PurchaseHandler {
    public BillingHolder helper;

    public static class Holder {
        public static final PurchaseHandler INSTANCE = new PurchaseHandler();
    }

    public class PurchaseOrderListener implements BillingHelper.ProductsListener {
        public PurchaseHandler handler;

        public void onProducts(List<Purchase> products) {
            // Each purchase gets its own request and its own OrderCallback, and OrderTracker.reset
            // runs before each one.
            for (Purchase product : products) {
                OrderRequest form = new OrderRequest();
                form.purchaseToken = product.getPurchaseToken();
                form.productId = product.getSku();
                OrderTracker.reset();
                form.payload = "";
                // accountId stays unset when the purchase has no identifiers or an empty id.
                if(product.getAccountIdentifiers() != null
                        && !TextUtils.isEmpty(product.getAccountIdentifiers().getObfuscatedAccountId())) {
                    form.accountId = product.getAccountIdentifiers().getObfuscatedAccountId();
                }
                OrderApi.service.createOrder(form)
                        .subscribe(new OrderCallback(handler, product));
            }
        }
    }
}
