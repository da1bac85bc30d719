/*
 * Turns each item passed to onProductsLoaded into its own OrderRequest and posts it through
 * OrderRepository.createOrder. Each request gets a separate PurchaseResultHandler, so n items give
 * n independent orders and replies.
 */
package app.billing2;

import android.text.TextUtils;

import app.model.request.OrderRequest;
import app.product.helper.ProductHelper;
import app.product.remote.OrderRepository;
import h.a.a.a.j_2;

import java.util.List;

public class ProductSyncHelper {
    public BillingHolder billing;

    public static class InstanceHolder {
        public static final ProductSyncHelper INSTANCE = new ProductSyncHelper();
    }

    public class ProductListenerImpl implements BillingManager.ProductsListener {
        public ProductSyncHelper helper;

        public void onProductsLoaded(List<j_2> products) {
            for (j_2 p : products) {
                OrderRequest req = new OrderRequest();
                req.productId = p.b();
                req.productType = p.c();
                ProductHelper.prepare();
                // The payload is always sent empty.
                req.payload = "";

                // offerToken is set only when p.a() is non-null and its a field is non-empty;
                // otherwise it keeps OrderRequest's default.
                if (p.a() != null && ! TextUtils.isEmpty(p.a().a)) {
                    req.offerToken = p.a().a;
                }

                OrderRepository.createOrder(req).a(new PurchaseResultHandler(helper, p));
            }
        }

    }
}
