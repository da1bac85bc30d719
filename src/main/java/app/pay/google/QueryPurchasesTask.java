package app.pay.google;

import h.a.a.a.m_2;

import java.util.ArrayList;

/**
 * Queries details of pendingSkus for one skuType. The result goes to the flowListener that is
 * current when run() is called.
 */
public class QueryPurchasesTask implements Runnable {

    public final GooglePayManager owner;

    /**
     * Holds the same list object as the manager's pendingSkus at construction time.
     */
    public final ArrayList pendingSkus;

    public final String skuType;

    public QueryPurchasesTask(GooglePayManager owner, ArrayList pendingSkus, String skuType) {
        this.owner = owner;
        this.pendingSkus = pendingSkus;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        // With no client, nothing is queried and no listener is notified.
        if (GooglePayManager.billingClient == null) {
            GooglePayManager.PurchaseFlowListener purchaseFlowListener = GooglePayManager.flowListener;
            if (purchaseFlowListener != null) {
                InPayUtils.InPayFlowListener flowListener = (InPayUtils.InPayFlowListener) purchaseFlowListener;
            }
            return;
        }

        m_2.a paramsBuilder = m_2.a();
        paramsBuilder.b(pendingSkus);
        paramsBuilder.a = this.skuType;
        GooglePayManager.billingClient
                .f(paramsBuilder.a(), owner.
                        new PurchaseQueryListener(GooglePayManager.flowListener, skuType));
    }
}
