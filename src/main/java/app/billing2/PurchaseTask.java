/*
 * A Runnable that sends one query for a list of product ids and a type string to the static
 * billing client, and reports the outcome through BillingManager.productCallback.
 */
package app.billing2;

import h.a.a.a.m_2;

import java.util.ArrayList;

/**
 * Query product information
 */
public class PurchaseTask implements Runnable {
    public final BillingManager manager;
    public final ArrayList productIds;
    public final String type;
    //inapp
    public PurchaseTask(BillingManager manager, ArrayList productId, String type) {

        this.manager = manager;
        this.productIds = productId;
        this.type = type;
    }

    @Override
    public void run() {

        // With no client, onFailed is called with the type if a callback is set; otherwise nothing
        // happens.
        if (BillingManager.billingClient == null) {
            BillingManager.PurchaseCallback cb = BillingManager.productCallback;

            if (cb != null) {
                ((BillingHolder.PaymentCallback) cb).onFailed(type);
            }
        } else {
            m_2.a builder = m_2.a();
            builder.b(this.productIds);
            builder.a = type;
            m_2 params = builder.a();


            // The listener captures productCallback as it is now, so later changes to that static
            // field do not reach this query.
            BillingManager.billingClient.f(params, this.manager.new ProductQueryListener(BillingManager.productCallback, type));
        }
    }
}
