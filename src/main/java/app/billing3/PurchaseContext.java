/*
 * Holds the activity, manager and purchase list for one purchase flow.
 * PurchaseManager.PurchaseQueryListener writes in-app query results into purchases through
 * ContextCallback.context.
 */
package app.billing3;

import android.app.Activity;

import h.a.a.a.l_2;

import java.util.List;

public class PurchaseContext {
    public Activity activity;
    public PurchaseManager manager;
    public List<l_2> purchases;

    public class ContextCallback implements PurchaseManager.PurchaseCallback {
        public PurchaseContext context;
    }

    public class ContextErrorHandler implements PurchaseManager.PurchaseErrorHandler {

    }
}
