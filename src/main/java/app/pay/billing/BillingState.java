/*
 * Holds the activity, the manager and the "inapp" list that SkuListener stores in purchases; its
 * inner classes are the concrete types BillingManager casts its callbacks to.
 */
package app.pay.billing;

import android.app.Activity;

import h.a.a.a.l_2;

import java.util.List;

public class BillingState {
    public Activity activity;
    public BillingManager manager;

    public class ActivityCallback implements BillingManager.Callback {
        public BillingState state;
    }

    public class CancelListener implements BillingManager.Listener {
    }

    public List<l_2> purchases;
}
