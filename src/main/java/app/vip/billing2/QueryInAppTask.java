package app.vip.billing2;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

/**
 * Runnable that asks the shared BillingClient for details of the given SKU ids of one type. The
 * answer goes to a PurchaseQueryListener bound to BillingHelper's static purchaseCallback. Nothing
 * is queried while billingClient is null. BillingHelper runs it directly, and only after
 * ensureConnected reports the client ready.
 */
public class QueryInAppTask implements Runnable {

    public final BillingHelper INSTANCE;
    /**
     * This is the same list object the caller passed in, so changes made to it before run are
     * included in the query.
     */
    public final ArrayList skuList;
    public final String skuType;

    public QueryInAppTask(BillingHelper billingHelper, ArrayList skuList, String skuType) {
        this.INSTANCE= billingHelper;
        this.skuList = skuList;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        if (BillingHelper.billingClient == null) {
            if (BillingHelper.purchaseCallback != null) {
                BillingContext.PurchaseCallbackImpl callback = (BillingContext.PurchaseCallbackImpl) BillingHelper.purchaseCallback;
            }
        } else {
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setSkusList(this.skuList);
            builder.a = this.skuType;
            // The reply arrives asynchronously. purchaseCallback is read when run executes, not
            // when the task is built, and the listener is created from INSTANCE because it is an
            // inner class.
            BillingHelper.billingClient.querySkuDetailsAsync(builder.build(), this.INSTANCE.new PurchaseQueryListener(BillingHelper.purchaseCallback, this.skuType));
        }
    }
}
