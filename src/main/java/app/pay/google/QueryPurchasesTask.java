/*
 * Requests SKU details for a list of ids and a product type from the shared billing client. The
 * reply goes to a GooglePayManager.PurchaseQueryListener wrapping the current flow listener, and
 * without a client it returns without querying.
 */
package app.pay.google;

import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

public class QueryPurchasesTask implements Runnable {

    public final GooglePayManager owner;

    public final ArrayList pendingSkus;

    public final String skuType;

    public QueryPurchasesTask(GooglePayManager owner, ArrayList pendingSkus, String skuType) {
        this.owner = owner;
        // Kept by reference, so changes made to the list before run() change the query.
        this.pendingSkus = pendingSkus;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        if (GooglePayManager.billingClient == null) {
            GooglePayManager.PurchaseFlowListener purchaseFlowListener = GooglePayManager.flowListener;
            if (purchaseFlowListener != null) {
                InPayUtils.InPayFlowListener flowListener = (InPayUtils.InPayFlowListener) purchaseFlowListener;
            }
            return;
        }

        SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
        paramsBuilder.setSkusList(pendingSkus);
        paramsBuilder.setType(this.skuType);
        // The listener captures flowListener as it is at run time; an InPayUtils constructed
        // afterwards does not receive this reply.
        GooglePayManager.billingClient
                .querySkuDetailsAsync(paramsBuilder.build(), owner.
                        new PurchaseQueryListener(GooglePayManager.flowListener, skuType));
    }
}
