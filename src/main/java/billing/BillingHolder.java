/*
 * Groups an activity, a BillingHelper and the latest in-app SkuDetails list. The inner
 * ActivityCallback carries a holder reference, so BillingHelper.PurchaseListener can write fetched
 * details into that holder.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingHolder {
    public Activity activity;
    public BillingHelper helper;
    public List<SkuDetails> purchases;

    /**
     * 接收查询到的消费型商品信息
     */
    public class ActivityCallback implements BillingHelper.BillingResultListener {
        public BillingHolder holder;
    }

    public class EmptyCallback implements BillingHelper.ProductErrorListener {

    }
}
