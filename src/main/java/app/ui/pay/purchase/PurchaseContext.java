/*
 * Groups the activity, the billing manager and the latest in-app product list, which
 * BillingManager.ProductQueryListener fills through a PurchaseResultListener's purchaseContext
 * field.
 */
package app.ui.pay.purchase;

import android.app.Activity;

import h.a.a.a.l_2;

import java.util.List;

public class PurchaseContext {

    public Activity activity;

    public List<l_2> purchases;

    public BillingManager billingManager;


    public class PurchaseResultListener implements BillingManager.PurchaseCallback {
        public PurchaseContext purchaseContext;
    }

    public class PurchaseFailureListener implements BillingManager.QueryCallback {
    }

}
