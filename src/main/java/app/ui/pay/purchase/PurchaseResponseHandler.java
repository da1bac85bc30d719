/*
 * Handles the server's reply to an order update for one purchase. When the reply's status is 1, it
 * asks the billing client to consume that purchase, clears the cached user info, hands a VipEvent
 * to c.c().f and shows a success message. Any other status does nothing. A failed call shows the
 * update-failed message instead.
 */
package app.ui.pay.purchase;

import com.selbetor.blink.android.R;

import app.session.UserInfoManager;
import app.model.response.Dimensions;
import app.model.response.ResponsesBean;
import app.personal.event.VipEvent;
import app.net2.ApiObserver;
import h.a.a.a.h_2;
import h.a.a.a.j_2;
import h.b.a.a.f_2;
import p.a.a.c;

//验证Google支付成功后的数据结果
public class PurchaseResponseHandler extends ApiObserver {

    public final PurchaseUpdater productCallback;
    public final j_2 product;

    public PurchaseResponseHandler(
            PurchaseUpdater productCallback,
            j_2 product
    ) {
        this.productCallback = productCallback;
        this.product = product;
    }

    @Override
    public void onSuccess3(Object data) {
        ResponsesBean responses = (ResponsesBean) data;
        Dimensions response = (Dimensions) responses.data;  //服务器的响应结果
        if (response.status == 1) {
            //服务器 更新成功后 需要操作的事项
            BillingManager iab = productCallback.context.billingManager;
            if (BillingManager.billingClient != null) {
                // The consume parameters carry the purchase's b() value, the same value
                // PurchaseUpdater sent to the server as purchaseToken.
                h_2.a params = h_2.a();
                params.a = product.b();
                h_2 consumeParams = params .a();
                BillingManager.billingClient.a(consumeParams, new BillingManager.ConsumeListener());
            }
            // drop the cached user info
            UserInfoManager.getInstance();
            UserInfoManager.cachedUserInfo = null;
            c.c().f(new VipEvent());
            f_2.g_2.Q(R.string.google_inapp_success);
        }
    }

    @Override
    public void onFailure(int failedCode, String failedMsg) {
        f_2.g_2.Q(R.string.update_order_failed);
    }
}
