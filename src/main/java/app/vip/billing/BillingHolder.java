/*
 * Groups an activity, a BillingManager and the latest purchase list. ActivityCallback's holder is
 * where QueryResponseListener stores the results of "inapp" queries.
 */
package app.vip.billing;

import android.app.Activity;

import h.a.a.a.l_2;

import java.util.List;

public class BillingHolder {

    public Activity activity;
    public BillingManager manager;
    public List<l_2> purchases;

    public class NullCallback implements BillingManager.ErrorListener {

    }

    public class ActivityCallback implements BillingManager.ResultListener {

        public BillingHolder holder;

    }

}
