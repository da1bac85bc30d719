/*
 * A Runnable that asks the billing client about the given skus of one type and delivers the answer
 * to a QueryResponseListener bound to BillingManager.queryListener. With no client it makes no
 * query.
 */
package app.vip.billing;

import h.a.a.a.m_2;

import java.util.ArrayList;

public class PurchaseQueryTask implements Runnable {


    public final BillingManager manager;
    public final ArrayList skus;
    public final String skuType;

    public PurchaseQueryTask(BillingManager manager, ArrayList skus, String skuType) {
        this.manager = manager;
        this.skus = skus;
        this.skuType = skuType;
    }


    @Override
    public void run() {
        if (BillingManager.billingClient == null) {
            BillingManager.ResultListener listener = BillingManager.queryListener;
            if (listener != null) {
                // 回调在此无需处理
                BillingHolder.ActivityCallback callback = (BillingHolder.ActivityCallback) listener;
            }
        } else {
            m_2.a params = m_2.a();
            params.b(skus);
            params.a = skuType;
            // QueryResponseListener is an inner class, so it is created from the manager instance.
            // It receives the same skuType, which decides whether the results are stored.
            BillingManager.billingClient.f(params.a(), manager.new QueryResponseListener(BillingManager.queryListener, skuType));
        }
    }
}
