/*
 * Turns each Purchase into an OrderRequest and submits it with Apis.getPayService().updateOrder.
 * Each submission gets its own OrderCallback, so each reply is handled separately.
 * ProductListListener is the PurchaseListener type that BillingHelper casts to. Holder keeps a
 * shared instance that is created when Holder is first used. billingCallback is the BillingContext
 * that OrderCallback reads on success.
 */
package app.vip.billing2;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import app.model.request.OrderRequest;
import app.pay.PayManager;
import app.vip.api.Apis;

import java.util.List;

public class OrderMapper {
    public BillingContext billingCallback;

    public static class Holder {
        public static final OrderMapper instance = new OrderMapper();
    }

    public class ProductListListener implements BillingHelper.PurchaseListener {
        public OrderMapper orderMapper;

        /**
         * Sends one request per purchase: three purchases make three calls, and an empty list
         * sends nothing. The orderMapper field must be set, because it is passed on to each
         * OrderCallback.
         */
        public void onProductsLoaded(List<Purchase> purchases) {
            for (Purchase purchase : purchases) {
                //将订单信息所有的数据打包为Api接口需求的对象
                OrderRequest orderRequest = new OrderRequest();
                orderRequest.purchaseToken = purchase.b();
                orderRequest.purchaseInfo = purchase.c();
                PayManager.getInstance();
                // extra is always sent as an empty string.
                orderRequest.extra = "";
                // accountId is set only when purchase.a() is non-null and its field a is
                // non-empty. Otherwise it keeps its default from OrderRequest.
                if (purchase.a() != null) {
                    String str = purchase.a().a;
                    if (!TextUtils.isEmpty(str)) orderRequest.accountId = str;
                }
                //提交google支付凭据到服务器更新用户信息
                Apis.getPayService()
                        .updateOrder(orderRequest)
                        .a(new OrderCallback(orderMapper, purchase));
            }
        }
    }

}
