/*
 * Runnable that queries the billing client for purchases of the stored sku ids and product type.
 * The result goes to a PurchaseQueryListener that wraps the manager's static purchaseCallback.
 * With no client it returns without querying.
 */
package app.billing3;

import h.a.a.a.m_2;

import java.util.ArrayList;

public class QueryPurchasesTask implements Runnable{

    public final ArrayList skuIds;
    public final String productType;
    public final PurchaseManager manager;


    public QueryPurchasesTask(PurchaseManager manager, ArrayList skuIds, String productType) {
        this.manager = manager;
        this.skuIds = skuIds;
        this.productType = productType;
    }

    @Override
    public void run() {
        if (PurchaseManager.billingClient == null) {
            PurchaseManager.PurchaseCallback callback = PurchaseManager.purchaseCallback;
            if (callback != null) {
                PurchaseContext.ContextCallback contextCallback = (PurchaseContext.ContextCallback) callback;
            }
            return;
        }
        m_2.a builder = m_2.a();
        builder.b(skuIds);
        builder.a = productType;
        // manager.new is needed because PurchaseQueryListener is an inner class tied to a
        // PurchaseManager instance.
        PurchaseManager.billingClient.f(builder.a(), manager.new PurchaseQueryListener(PurchaseManager.purchaseCallback, productType));
    }
}
