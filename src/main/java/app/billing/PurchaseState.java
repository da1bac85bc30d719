/*
 * Holds the billing manager, the activity and the latest product list for a purchase flow.
 * ActivityCallback.collectSkus stores a list into its owner only for type "inapp", and onFailure
 * does nothing.
 */
package app.billing;

import android.app.Activity;

import h.a.a.a.l_2;

import java.util.List;

public class PurchaseState {

    public class ErrorCallback implements BillingManager.ConnectionCallback {
    }

    public class ActivityCallback implements BillingManager.PurchaseCallback {
        public PurchaseState owner;

        public void onFailure() {
        }

        public void collectSkus(List<l_2> list, String type) {
            if ("inapp".equals(type)) {
                owner.purchases = list;

            }
        }

    }

    public BillingManager billingManager;

    public Activity activity;

    public List<l_2> purchases;


}
