/*
 * Sends each purchase returned by billing to the server as an OrderRequest, and lets a
 * PurchaseResponseHandler finish it once the server answers. A single shared instance lives in
 * Holder, and its context supplies the billing manager that the handler reads.
 */
package app.ui.pay.purchase;

import android.text.TextUtils;

import app.data.model.request.OrderRequest;
import app.ui.member.order.OrderHelper;
import app.ui.member.pay.data.api.PayApi;
import h.a.a.a.j_2;

import java.util.List;

public class PurchaseUpdater {

    public PurchaseContext context;


    public static class Holder {
        public static final PurchaseUpdater INSTANCE = new PurchaseUpdater();
    }

    public class ProductListener implements BillingManager.ProductCallback {
        public PurchaseUpdater listener;

        public void onProducts(List<j_2> purchases) {
            for (j_2 product : purchases) {
                OrderRequest request = new OrderRequest();
                request.purchaseToken = product.b();
                request.orderId = product.c();
                OrderHelper.getInstance();
                request.remark = "";
                // accountId is assigned only when a() is present and its a field is non-empty;
                // otherwise this code leaves it unset.
                if (product.a() != null && !TextUtils.isEmpty(product.a().a)) {
                    request.accountId = product.a().a;
                }
                // One update request is sent per purchase; listener must be set, because the
                // handler reads its context when the server answers.
                PayApi.service.updateOrder(request).subscribe(new PurchaseResponseHandler(listener, product));
            }
        }
    }

}
