/*
 * Handles the server's answer to one purchase verification request. When the returned data's width
 * is 1, it consumes the purchase in Play Billing and posts a ReportRecord so the profile page
 * re-reads the VIP state. It then shows a success toast and, if success LiveData is set, hands the
 * data to PayController's handler. Any other width does nothing, and a request failure shows a
 * toast.
 */
package app.pay.google;

import android.os.Message;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.selbetor.blink.android.R;

import common.util.Tools;
import app.model.response.Dimensions;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.session.data.ReportRecord;

import org.greenrobot.eventbus.EventBus;

public class OrderVerifyCallback extends ApiObserver {
    public final PayController payController;
    public final Purchase purchase;

    public OrderVerifyCallback(PayController payController, Purchase purchase) {
        this.payController = payController;
        this.purchase = purchase;
    }

    @Override
    public void onSuccess3(Object t) {
        Dimensions result;
        ResponsesBean orderResult = (ResponsesBean) t;
        result = (Dimensions) orderResult.data;
        // Only 1 counts as verified; any other value leaves the purchase unconsumed and still
        // owned, so later purchase queries return it again.
        if (result.width == 1) {
            // 消耗已验证的购买
            if (GooglePayManager.billingClient != null) {
                ConsumeParams.Builder consumeParamsBuilder = ConsumeParams.newBuilder();
                // Consumed by purchase token, the same value sent to the server as
                // purchaseToken.
                consumeParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                ConsumeParams consumeParams = consumeParamsBuilder.build();
                // Consuming lets the product be bought again; the consume result is ignored.
                GooglePayManager.billingClient.consumeAsync(consumeParams, new GooglePayManager.EmptyConsumeListener());
            }

            // 通知我的页面更新数据
            EventBus.getDefault().post(new ReportRecord());
            Tools.showToast(R.string.google_inapp_success);
            if (payController.paySuccessLiveData != null) {
                // Removing queued 1001 messages first means that when several verifications finish
                // within 200 ms, only the latest result reaches the LiveData.
                payController.handler.removeMessages(1001);
                Message msgInfo = Message.obtain();
                msgInfo.what = 1001;
                msgInfo.obj = result;
                payController.handler.sendMessageDelayed(msgInfo, 200L);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        Tools.showToast(R.string.update_order_failed);
        // 错误处理，这里统一提示失败
    }
}
