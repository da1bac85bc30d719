/*
 * Handles the server's reply to a createOrder request for one Play purchase. A failed call shows
 * an error toast. A reply whose data.width equals 1 consumes the purchase through the shared
 * billing client, clears the cached user info, posts an EmptyEvent and shows a success toast.
 * Replies with any other width do nothing.
 */
package billing;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.selbetor.blink.android.R;

import org.greenrobot.eventbus.EventBus;

import app.model.response.ApiResponse;
import app.model.response.OrderResult;
import app.net2.ApiObserver;
import app.session.UserInfoManager;
import h.l.a.a.n.k.event.EmptyEvent;
import toolkit.AppUtils;

public class OrderCallback extends
        ApiObserver<ApiResponse<OrderResult>> {

    public final
    PurchaseHandler listener;
    public final Purchase product;

    public OrderCallback(
            PurchaseHandler listener,
            Purchase product) {
        this.listener = listener;
        this.product = product;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        AppUtils.Toaster.showToast(R.string.update_order_failed);
    }

    @Override
    public void onSuccess(ApiResponse<OrderResult> response) {
        OrderResult body = response.data;
        if(body.width == 1){

            // 订单确认后消耗该商品
            if (BillingHelper.billingClient != null) {
                // Consuming by the purchase's token lets the same in-app product be bought again.
                ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                builder.setPurchaseToken(product.getPurchaseToken());
                ConsumeParams params = builder.build();
                BillingHelper.billingClient.consumeAsync(params, new BillingHelper.EmptyPurchaseListener());
            }

            UserInfoManager.getInstance();
            // The cached user info is cleared and an EmptyEvent is posted to EventBus subscribers,
            // the same pair WebActivity runs in onDestroy.
            UserInfoManager.userInfo = null;
            EventBus.getDefault().post(new EmptyEvent());

            AppUtils.Toaster.showToast(R.string.google_inapp_success);
        }



    }
}
