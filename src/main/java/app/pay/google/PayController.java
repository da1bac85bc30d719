package app.pay.google;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.api.service.ApiClient;
import app.call.util.ConfigHolder;
import app.model.request.OrderRequest;
import app.model.response.Dimensions;
import com.selbetor.blink.android.R;
import common.util.AppUtils;

import f.q.l_2;

import h.a.a.a.j_2;

import java.util.List;

/**
 * 谷歌支付
 */

public class PayController {

    public InPayUtils inPayUtils;

    /**
     * Created once. The Activity from the first call is kept and later ones are ignored. Event
     * 4018 is logged on creation.
     */
    public InPayUtils getInPayUtils(Activity context) {
        if (inPayUtils == null) {
            AppUtils.Companion.reportEvent("PayActivity", "getInPayUtils", 4018, "getInPayUtils is null");
            inPayUtils = new InPayUtils(context, resultListener);
        }
        return inPayUtils;
    }

    public static class SingletonHolder {
        public static final PayController INSTANCE = new PayController();

    }


    public l_2<Integer> payFailedLiveData;
    public l_2<Dimensions> paySuccessLiveData;

    public final PayResultListener resultListener = new PayResultListener();

    public class PayResultListener implements GooglePayManager.PurchaseResultListener {
        /**
         * Each purchase is verified with the server on its own. Consumption happens only after
         * verification, in OrderVerifyCallback.
         */
        public void onPurchaseSuccess(List<j_2> purchases) {
            for (int i = 0; i < purchases.size(); i++) {
                final j_2 purchase = purchases.get(i);

                final OrderRequest req = new OrderRequest();
                req.purchaseToken = purchase.b();
                req.goodsId = purchase.c();
                req.aaId = ConfigHolder.getValue();
                // orderId stays unset when a() is null or its value is empty.
                if (purchase.a() != null && !TextUtils.isEmpty(purchase.a().a)) {
                    req.orderId = purchase.a().a;
                }

                AppUtils.Companion.reportEvent("GooglePayUtils", "onPurchaseSuccess", 6001, "purchaseToken:" + req.purchaseToken
                        + ",req.goodsId:" + req.goodsId + ",req.aaId:" + req.aaId + ",req.orderId:" + req.orderId);
                ApiClient.Holder.INSTANCE.verifyOrder(req).a(new OrderVerifyCallback(PayController.this, purchase));
            }
        }

        public void onPurchaseFailed() {
            AppUtils.Companion.showToastRes(R.string.google_inapp_failed);
            // Removing first collapses failures within 200 ms into a single post to
            // payFailedLiveData.
            handler.removeMessages(1002);
            handler.sendEmptyMessageDelayed(1002, 200L);
        }
    }

    /**
     * Uses the main looper, so the LiveData updates run on the main thread. 1002 posts 0 and 1001
     * posts the Dimensions result. A null LiveData drops the message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1002:
                    if (payFailedLiveData != null) {
                        payFailedLiveData.i(0);
                    }
                    break;
                case 1001:
                    Dimensions result = (Dimensions) msg.obj;
                    if (paySuccessLiveData != null) {
                        paySuccessLiveData.i(result);
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
