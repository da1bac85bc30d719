/*
 * Holds what one purchase flow shares: the SkuDetails list, the helper and the activity.
 * BillingHelper's PurchaseQueryListener fills the list for "inapp" queries. The two inner classes
 * are the types BillingHelper casts its callbacks to, and each one needs an enclosing
 * BillingContext to be created.
 */
package app.vip.billing2;

import android.app.Activity;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class BillingContext {
    public List<SkuDetails> purchases;
    public BillingHelper billingHelper;
    public Activity activity;

    public class PurchaseCallbackImpl implements BillingHelper.PurchaseCallback {
        /**
         * This is the BillingContext whose purchases field receives query results. It is set
         * separately from the enclosing instance and must be non-null before a successful query
         * arrives.
         */
        public BillingContext context;
    }

    public class FailureCallbackImpl implements BillingHelper.FailureCallback{

    }
}
