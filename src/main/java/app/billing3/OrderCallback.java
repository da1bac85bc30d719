/*
 * Handles the server's reply to the order-creation call for one purchase. If the reply's data
 * status is 1, it passes params built from product.b() to PurchaseManager.billingClient.a when a
 * client exists. It then drops the cached user info, hands a new VipEvent to c.c().f and shows the
 * success toast. A failure only shows a toast, and any other status is ignored without feedback.
 */
package app.billing3;

import com.selbetor.blink.android.R;

import h.a.a.a.h_2;
import h.a.a.a.j_2;

import p.a.a.c;

import app.event.user.VipEvent;
import app.model.response.Dimensions;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.session.UserInfoManager;
import app.util.AppUtils;

public class OrderCallback extends ApiObserver<ResponsesBean<Dimensions>> {
    public final ProductListHelper helper;
    public final j_2 product;

    public OrderCallback(ProductListHelper helper, j_2 product) {
        this.helper = helper;
        this.product = product;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        AppUtils.showToast(R.string.update_order_failed);
    }

    @Override
    public void onSuccess3(ResponsesBean<Dimensions> prices) {
        //更新订单
        Dimensions dimensions = prices.data;
        // Only status 1 is success; any other value falls through with no toast and no event.
        if (dimensions.status == 1) {
            // 订单更新成功后消耗该购买
            if (PurchaseManager.billingClient != null) {
                h_2.a builder = h_2.a();
                builder.a = product.b();
                h_2 consumeParams = builder.a();
                // EmptyPurchaseListener does nothing with the result, so an unsuccessful call here
                // goes unreported.
                PurchaseManager.billingClient.a(consumeParams, new PurchaseManager.EmptyPurchaseListener());
            }

            UserInfoManager.getInstance().invalidateCachedUserInfo();
            c.c().f(new VipEvent());
            AppUtils.showToast(R.string.google_inapp_success);
        }
    }
}
