/*
 * Sends skus and type to billingClient.f, and a SkuListener bound to manager receives the reply;
 * BillingManager.ensureConnected runs it.
 */
package app.pay.billing;

import h.a.a.a.m_2;

import java.util.ArrayList;

/**
 * Requests the SKU details of the given products and hands them to a {@link BillingManager.SkuListener}.
 */
public class QueryPurchasesTask implements Runnable {
    public final BillingManager manager;
    public final ArrayList skus;
    public final String type;

    public QueryPurchasesTask(BillingManager manager, ArrayList skus, String type) {
        this.manager = manager;
        this.skus = skus;
        this.type = type;
    }

    @Override
    public void run() {
        // With no client, no request is made and no listener is called.
        if (BillingManager.billingClient == null) {
            if (BillingManager.orderCallback != null) {
                BillingState.ActivityCallback activityCallback = (BillingState.ActivityCallback) BillingManager.orderCallback;
            }
            return;
        }
        m_2.a builder = m_2.a();
        builder.b(this.skus);
        builder.a = this.type;

        // manager.new binds the SkuListener to that BillingManager instance. orderCallback is read
        // when run is called, not when the task is built.
        BillingManager.billingClient.f(builder.a(), manager.new SkuListener(BillingManager.orderCallback, type));

    }
}
