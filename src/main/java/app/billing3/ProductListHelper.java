/*
 * Turns each purchase handed to ProductSyncCallback into an OrderRequest: token from b(), info
 * from c(), and account id from a().a. Each request is sent through OrderService.api.createOrder,
 * and a separate OrderCallback per purchase handles the reply. One shared instance is kept in
 * SingletonHolder.
 */
package app.billing3;

import android.text.TextUtils;

import h.a.a.a.j_2;

import app.model.request.OrderRequest;
import app.order.OrderService;
import app.payment.PaymentTracker;

import java.util.List;

public class ProductListHelper {
    public PurchaseContext purchaseContext;

    public static class SingletonHolder {
        public static final ProductListHelper INSTANCE = new ProductListHelper();
    }

    public class ProductSyncCallback implements PurchaseManager.ProductListListener {
        public ProductListHelper helper;

        public void onProductsLoaded(List<j_2> products) {


            for (j_2 product : products) {
                OrderRequest orderRequest = new OrderRequest();
                orderRequest.purchaseToken = product.b();
                orderRequest.purchaseInfo = product.c();
                // Runs once per purchase inside the loop, not once per batch; an empty list sends
                // no request at all.
                PaymentTracker.reset();
                orderRequest.extra = "";
                // accountId stays unset when a() is null or its a field is empty.
                if (product.a() != null && !TextUtils.isEmpty(product.a().a)) {
                    orderRequest.accountId = product.a().a;
                }
                OrderService.api.createOrder(orderRequest)
                        .a(new OrderCallback(helper, product));
            }
        }
    }
}
