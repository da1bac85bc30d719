/*
 * Handles the server reply for one submitted purchase. When the response's Dimensions width is 1,
 * it consumes that purchase through the billing client, clears cached user info, posts a
 * VipRechargeEvent and shows a success string. Any other width does nothing, and a failure shows
 * an error string.
 */
package app.vip.billing;

import com.selbetor.blink.android.R;

import h.a.a.a.h_2;
import h.a.a.a.j_2;
import h.b.a.a.f_2;

import h.l.a.a.base.feature.event.VipRechargeEvent;
import app.net2.ApiObserver;
import app.session.UserInfoManager;
import app.model.response.Dimensions;
import app.model.response.ResponsesBean;

import p.a.a.c;

public class OrderCallback extends ApiObserver<ResponsesBean> {

    public final OrderSubmitter listener;
    public final j_2 sku;

    public OrderCallback(OrderSubmitter listener, j_2 sku) {
        this.listener = listener;
        this.sku = sku;
    }

    @Override
    public void onSuccess3(ResponsesBean response) {
        if (((Dimensions) response.data).width == 1) {
            //消费该笔购买
            if (BillingManager.billingClient != null) {
                h_2.a builder = h_2.a();
                // The consume parameters use sku.b(), the same value OrderSubmitter sends as the
                // request token.
                builder.a = sku.b();
                h_2 params = builder.a();
                BillingManager.billingClient.a(params, new BillingManager.ConsumeListener());
            }
            //清除缓存并发送事件
            UserInfoManager.getInstance().clearUserInfo();
            c.c().f(new VipRechargeEvent());
            f_2.g_2.Q(R.string.google_inapp_success);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        f_2.g_2.Q(R.string.update_order_failed);
    }
}
