/*
 * Turns billing purchases into server order updates. SubmitListener is the PurchaseListener type
 * BillingManager casts to. For each purchase it builds an OrderRequest and attaches an
 * OrderCallback that carries the submitter and that purchase, so the callback can consume exactly
 * that purchase.
 */
package app.vip.billing;

import android.text.TextUtils;

import h.a.a.a.j_2;

import app.main.client.core.base.feature.vip.order.OrderTracker;
import app.main.client.core.base.feature.vip.order.api.OrderRepository;
import app.main.client.core.model.api.request.OrderRequest;

import java.util.List;

public class OrderSubmitter {

    public BillingHolder manager;

    public static class Holder {
        public final static OrderSubmitter INSTANCE = new OrderSubmitter();
    }

    public class SubmitListener implements BillingManager.PurchaseListener {

        public OrderSubmitter submitter;

        // 把每笔购买提交给服务器，结果由 OrderCallback 处理
        public void submitOrders(List<j_2> purchases) {
            // Each purchase is sent in its own request; an empty list sends nothing.
            for (j_2 e : purchases) {
                OrderRequest request = new OrderRequest();
                request.token = e.b();
                request.sku = e.c();
                OrderTracker.getInstance();
                request.remark = "";
                // accountId is set only when e.a() is non-null and its field is non-empty;
                // otherwise the request keeps its default.
                if(e.a() != null && !TextUtils.isEmpty(e.a().a))
                    request.accountId = e.a().a;
                OrderRepository.INSTANCE.updateOrder(request).a(new OrderCallback(submitter, e));
            }
        }
    }
}
