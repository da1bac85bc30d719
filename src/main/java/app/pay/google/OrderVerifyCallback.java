package app.pay.google;

import android.os.Message;

import com.selbetor.blink.android.R;

import common.util.AppUtils;
import h.a.a.a.h_2;
import h.a.a.a.j_2;
import app.model.response.Dimensions;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.session.data.ReportRecord;

import p.a.a.c;

public class OrderVerifyCallback extends ApiObserver {
    public final PayController payController;
    public final j_2 purchase;

    public OrderVerifyCallback(PayController payController, j_2 purchase) {
        this.payController = payController;
        this.purchase = purchase;
    }

    @Override
    public void onSuccess3(Object t) {
        Dimensions result;
        ResponsesBean orderResult = (ResponsesBean) t;
        result = (Dimensions) orderResult.data;
        // width == 1 means verified. Any other value does nothing: no consume, no event, no toast.
        if (result.width == 1) {
            // 消耗已验证的购买
            if (GooglePayManager.billingClient != null) {
                h_2.a consumeParamsBuilder = h_2.a();
                // Consumed by purchase token b(), the same value sent to the server as
                // purchaseToken.
                consumeParamsBuilder.a = purchase.b();
                h_2 consumeParams = consumeParamsBuilder.a();
                GooglePayManager.billingClient.a(consumeParams, new GooglePayManager.EmptyConsumeListener());
            }

            // 通知我的页面更新数据
            c.c().f(new ReportRecord());
            AppUtils.Companion.showToastRes(R.string.google_inapp_success);
            // Delayed by 200 ms. Any pending 1001 is removed first, so only the newest result is
            // posted.
            if (payController.paySuccessLiveData != null) {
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
        // The purchase is not consumed on failure.
        AppUtils.Companion.showToastRes(R.string.update_order_failed);
        // 错误处理，这里统一提示失败
    }
}
