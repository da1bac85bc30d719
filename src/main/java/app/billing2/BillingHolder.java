/*
 * Holds the billing state: a BillingManager, an Activity and the last l_2 list reported for type
 * "inapp". PaymentCallback writes that list into the purchases field of the BillingHolder set in
 * its own holder field.
 */
package app.billing2;

import android.app.Activity;

import h.a.a.a.l_2;

import java.util.List;

public class BillingHolder {
    public BillingManager billing;
    public Activity activity;
    public List<l_2> purchases;

    public class ErrorCallbackImpl implements BillingManager.FailureCallback {
    }

    public class PaymentCallback implements BillingManager.PurchaseCallback {
        public BillingHolder holder;

        /**
         * Results for any type other than "inapp" are dropped. holder must be set before this
         * runs, since it is dereferenced without a check.
         */
        public void onSuccess(String type, List<l_2> products) {
            if ("inapp".equals(type)) {
                holder.purchases = products;
            }
        }

        public void onFailed(String type) {
        }
    }
}
