/*
 * Runs one product query on the shared billing client for the given ids and type. The answer goes
 * to a BillingManager.ProductQueryListener bound to the manager and to consumeCallback. Without a
 * client, it returns without querying.
 */
package app.ui.pay.purchase;

import h.a.a.a.m_2;

import java.util.ArrayList;

public class QueryPurchasesTask implements Runnable {
    public final BillingManager manager;
    public final ArrayList productList;
    public final String type;

    public QueryPurchasesTask(BillingManager manager, ArrayList productList, String type) {
        this.manager = manager;
        this.productList = productList;
        this.type = type;
    }

    @Override
    public void run() {
        h.a.a.a.c client = BillingManager.billingClient;
        if (client == null) {

            if (BillingManager.consumeCallback != null) {
                PurchaseContext.PurchaseResultListener consumeCallback = (PurchaseContext.PurchaseResultListener) BillingManager.consumeCallback;
            }
            return;
        }
        m_2.a params = m_2.a();
        params.b(productList);
        params.a = type;
        // ProductQueryListener is an inner class, so it is created on the manager passed in. The
        // type goes both into the params and to the listener, which stores results only for
        // "inapp".
        client.f(params.a(), manager.new ProductQueryListener(BillingManager.consumeCallback, type));
    }
}
