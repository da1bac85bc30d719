/*
 * Asks billingClient.f for details of the given skus under the given type and routes the answer to
 * a QueryListener built with BillingManager.orderCallback. With no client, it calls onFailure on
 * orderCallback if that is set, then returns without querying.
 */
package app.billing;

import java.util.ArrayList;

import h.a.a.a.m_2;

public class QueryTask implements Runnable {
    public final BillingManager manager;
    public final ArrayList<String> skus;
    public final String type;

    public QueryTask(BillingManager manager, ArrayList<String> skus, String type) {
        this.manager = manager;
        this.skus = skus;
        this.type = type;
    }

    @Override
    public void run() {
        if (BillingManager.billingClient == null) {
            if (BillingManager.orderCallback != null) {
                ((PurchaseState.ActivityCallback) BillingManager.orderCallback).onFailure();
            }
            return;
        }
        m_2.a skuInAppParams = m_2.a();
        skuInAppParams.b(skus);
        skuInAppParams.a = type;

        BillingManager.billingClient.f(
                skuInAppParams.a(),
                manager.new QueryListener(BillingManager.orderCallback, type));
    }
}
