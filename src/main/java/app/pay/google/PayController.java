/*
 * Owns the purchase-result side of payments as a process-wide singleton reached through Holder.
 * PayResultListener sends each purchase from Play Billing to the server for verification and
 * reports failures. Results reach observers through the two LiveData fields, delivered by a
 * main-looper handler after 200 ms: message 1001 carries success and 1002 carries failure.
 * getInPayUtils builds the InPayUtils lazily for the first activity passed and reuses it
 * afterwards.
 */
package app.pay.google;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.api.service.ApiClient;
import app.call.util.ConfigHolder;
import app.api.model.request.OrderRequest;
import app.model.response.Dimensions;
import com.selbetor.blink.android.R;
import common.util.Tools;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * 谷歌支付
 */

public class PayController {

    public InPayUtils inPayUtils;

    public InPayUtils getInPayUtils(Activity context) {
        // Later calls ignore their activity argument and return the instance built for the first
        // one.
        if (inPayUtils == null) {
            Tools.logError("PayActivity", "getInPayUtils", 4018, "getInPayUtils is null");
            inPayUtils = new InPayUtils(context, resultListener);
        }
        return inPayUtils;
    }

    public static class Holder {
        public static final PayController INSTANCE = new PayController();

    }


    /**
     * Set from outside this class; while a field is null, the handler drops that kind of result.
     */
    public MutableLiveData<Integer> payFailedLiveData;
    public MutableLiveData<Dimensions> paySuccessLiveData;

    public final PayResultListener resultListener = new PayResultListener();

    public class PayResultListener implements GooglePayManager.PurchaseResultListener {
        public void onPurchaseSuccess(List<Purchase> purchases) {
            // One verify request is sent per purchase, each with its own OrderVerifyCallback
            // holding that purchase.
            for (int i = 0; i < purchases.size(); i++) {
                final Purchase purchase = purchases.get(i);

                final OrderRequest req = new OrderRequest();
                req.purchaseToken = purchase.getPurchaseToken();
                // Only the first SKU of the purchase is sent as goodsId.
                req.goodsId = purchase.getSkus().get(0);
                req.aaId = ConfigHolder.getValue();
                // orderId stays unset when there are no account identifiers or the id is empty.
                if (purchase.getAccountIdentifiers() != null && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedAccountId())) {
                    // This is the order id that InPayUtils.purchaseProduct set on the billing
                    // flow.
                    req.orderId = purchase.getAccountIdentifiers().getObfuscatedAccountId();
                }

                Tools.logError("GooglePayUtils", "onPurchaseSuccess", 6001, "purchaseToken:" + req.purchaseToken
                        + ",req.goodsId:" + req.goodsId + ",req.aaId:" + req.aaId + ",req.orderId:" + req.orderId);
                ApiClient.INSTANCE.api.verifyOrder(req).subscribe(new OrderVerifyCallback(PayController.this, purchase));
            }
        }

        public void onPurchaseFailed() {
            Tools.showToast(R.string.google_inapp_failed);
            // Replaces any queued failure message, so repeated failures within 200 ms produce a
            // single LiveData update.
            handler.removeMessages(1002);
            handler.sendEmptyMessageDelayed(1002, 200L);
        }
    }

    /**
     * Uses the main looper, so setValue runs on the main thread as LiveData requires.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1002:
                    if (payFailedLiveData != null) {
                        payFailedLiveData.setValue(0);
                    }
                    break;
                case 1001:
                    Dimensions result = (Dimensions) msg.obj;
                    if (paySuccessLiveData != null) {
                        paySuccessLiveData.setValue(result);
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
