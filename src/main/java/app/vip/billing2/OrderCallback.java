/*
 * Handles the server reply for one submitted purchase; OrderMapper creates one per purchase. On
 * success, a reply whose width is 1 consumes the purchase with the shared BillingClient, cleans
 * UserInfoManager, posts a VipEvent and shows google_inapp_success through f_2.g_2.Q. Any other
 * width does nothing. A failure shows update_order_failed instead.
 */
package app.vip.billing2;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.selbetor.blink.android.R;

import org.greenrobot.eventbus.EventBus;

import app.model.response.Dimensions;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.session.UserInfoManager;
import app.user.event.VipEvent;
import h.b.a.a.f_2;

public class OrderCallback extends ApiObserver {
    /**
     * The OrderMapper passed in by ProductListListener. Its billingCallback is read on success.
     */
    public final OrderMapper INSTANCE;
    public final Purchase purchase;

    public OrderCallback(OrderMapper orderMapper, Purchase purchase) {
        this.INSTANCE = orderMapper;
        this.purchase = purchase;
    }

    @Override
    public void onFailure(int code, String t) {
        f_2.g_2.Q(R.string.update_order_failed);
    }

    @Override
    public void onSuccess(Object payload) {
        // The payload must be a ResponsesBean whose data is a Dimensions. Otherwise the cast
        // throws, and null data throws on the width read.
        Dimensions orderResponse = (Dimensions) ((ResponsesBean) payload).data;
        if (1 == orderResponse.width) {
            // INSTANCE and its billingCallback must be non-null here, or this line throws before
            // the purchase is consumed.
            BillingHelper billingHelper = INSTANCE
                    .billingCallback.billingHelper;
            // consume

            if (BillingHelper.billingClient != null) {
                ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                builder.a = purchase.b();
                ConsumeParams consumeParams = builder.build();
                //响应
                BillingHelper.billingClient.consumeAsync(consumeParams, new BillingHelper.EmptyAckListener());
            }
            //update current user
            UserInfoManager.getInstance().clean();
            EventBus.getDefault().post(new VipEvent());
            f_2.g_2.Q(R.string.google_inapp_success);
        }
    }
}
