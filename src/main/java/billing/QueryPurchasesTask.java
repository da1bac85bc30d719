/*
 * Runnable that asks the shared billing client for SKU details of the given ids and product type.
 * The result goes to a BillingHelper.PurchaseListener bound to the given helper, with the static
 * orderListener as its callback. It does nothing while no client exists.
 */
package billing;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

public class QueryPurchasesTask implements Runnable {
    public final BillingHelper helper;
    public final ArrayList skus;
    public final String productType;

    public QueryPurchasesTask(BillingHelper helper, ArrayList skus, String productType) {
        this.helper = helper;
        this.skus = skus;
        this.productType = productType;
    }

    @Override
    public void run() {
        if (BillingHelper.billingClient == null) {
            return;
        }
        SkuDetailsParams.Builder ps = SkuDetailsParams.newBuilder();
        ps.setSkusList(skus);
        ps.setType(productType);
        // helper.new builds the inner PurchaseListener on that helper instance. orderListener is
        // read when run executes, not when the task is built.
        BillingHelper.billingClient.querySkuDetailsAsync(ps.build(),
                helper.new PurchaseListener(BillingHelper.orderListener, productType));
    }
}
