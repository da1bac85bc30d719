/*
 * Turns purchases into server orders. MappedCallback.mapAll builds one OrderRequest per purchase,
 * carrying its token and product id, and sends it through OrderApi.service.createOrder with an
 * OrderCallback. That callback later consumes the purchase through manager.billingManager, so
 * mapper and manager must both be set first.
 */
package app.billing;

import android.text.TextUtils;

import h.a.a.a.j_2;
import app.model.request.OrderRequest;
import app.net2.OrderApi;
import app.pay.navigation.PayNavigator;

import java.util.List;

public class ProductMapper {

    public static class Holder {
        public final static ProductMapper instance = new ProductMapper();
    }

    public class MappedCallback implements BillingManager.ProductCallback {
        public ProductMapper mapper;

        public void mapAll(List<j_2> purchases_) {

            for (j_2 pt : purchases_) {
                OrderRequest orderRequest = new OrderRequest();
                orderRequest.purchaseToken = pt.b();
                orderRequest.productId = pt.c();
                PayNavigator.getInstance();
                // the app product id is sent empty
                orderRequest.appProductId = "";
                // accountId is set only when pt.a() is non-null and its a field is non-empty;
                // otherwise it keeps its default.
                if (pt.a()!=null&&!TextUtils.isEmpty(pt.a().a))
                orderRequest.accountId=pt.a().a;
                OrderApi.service.createOrder(orderRequest).a(new OrderCallback(mapper, pt));
            }


        }


    }

    public PurchaseState manager;


}
