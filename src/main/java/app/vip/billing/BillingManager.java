/*
 * Keeps the billing state in static fields: the client, three listeners and one shared instance.
 * ensureConnected reports true only when the client's b() returns true. Otherwise it registers a
 * listener through g() and returns false; on result code 0 that listener runs a PurchaseQueryTask
 * and passes queryPurchases results to purchaseListener. Purchase updates go to
 * PurchaseUpdateListener, which submits them through OrderSubmitter.SubmitListener. The casts
 * assume orderListener, queryListener and purchaseListener hold the concrete BillingHolder and
 * OrderSubmitter types.
 */
package app.vip.billing;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selbetor.blink.android.R;

import h.a.a.a.e_2;
import h.a.a.a.g_2;
import h.a.a.a.i_2;
import h.a.a.a.j_2;
import h.a.a.a.k_2;
import h.a.a.a.l_2;
import h.a.a.a.n_2;
import h.b.a.a.f_2;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {

    public static h.a.a.a.c billingClient;
    public ArrayList<String> purchasedSkus = new ArrayList();
    public static h.a.a.a.c.a skuInfo;
    public static PurchaseListener purchaseListener;
    public static final BillingManager instance = new BillingManager();
    public static ErrorListener orderListener;
    public static ResultListener queryListener;

    public BillingManager() {
    }

    /**
     * Returns false both when no GoogleApiAvailability instance is available and for any status
     * other than SUCCESS.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        if (googleAPI != null) {
            int result = googleAPI.isGooglePlayServicesAvailable(context);
            return result == ConnectionResult.SUCCESS;
        }
        return false;
    }

    /**
     * Returns false both when there is no client and while registration is pending, so callers
     * cannot tell these cases apart.
     */
    public boolean ensureConnected() {
        if (billingClient == null) {
            return false;
        } else if (billingClient.b()) {
            return true;
        } else {
            e_2 listener = new e_2() {
                @Override
                public void b() {
                    if (orderListener != null) {
                        // 回调在此无需处理
                        BillingHolder.NullCallback callback = (BillingHolder.NullCallback) orderListener;
                    }
                }

                @Override
                public void a(g_2 billingResult) {
                    int resultCode = billingResult.a;
                    if (resultCode == 0) {
                        if (orderListener != null) {
                            // 回调在此无需处理
                            BillingHolder.NullCallback callback = (BillingHolder.NullCallback) orderListener;
                        }
                        PurchaseQueryTask queryTask = new PurchaseQueryTask(BillingManager.this, purchasedSkus, "inapp");
                        // The task runs only if b() now returns true; otherwise the skus are not
                        // queried here.
                        if (ensureConnected()) {
                            queryTask.run();
                        }
                        // If queryPurchases returns null, nothing is submitted.
                        List<j_2> purchases = queryPurchases();
                        if (purchaseListener != null && purchases != null)
                            ((OrderSubmitter.SubmitListener) purchaseListener).submitOrders(purchases);
                    } else {
                        if (orderListener != null) {
                            // 回调在此无需处理
                            BillingHolder.NullCallback callback = (BillingHolder.NullCallback) orderListener;
                        }
                    }
                }
            };
            billingClient.g(listener);
        }
        // Success is reported later through the listener, not by this return value.
        return false;
    }

    /**
     * Returns the list from e("inapp") only when b() returns true and the nested result code is 0;
     * every other path returns null. When b() returns false, ensureConnected is triggered first.
     */
    public List<j_2> queryPurchases() {
        if (billingClient != null) {
            if (!billingClient.b()) {
                ensureConnected();
            } else {
                final j_2.a result = billingClient.e("inapp");
                if (result != null && result.b.a == 0) {
                    return result.a;
                }
            }
        }
        return null;
    }

    public class QueryResponseListener implements n_2 {
        public ResultListener callback;
        public String skuType;

        public QueryResponseListener(ResultListener callback, String skuType) {
            this.callback = callback;
            this.skuType = skuType;
        }

        @Override
        public void a(g_2 billingResult, List<l_2> purchasesList) {
            // Nothing is stored without a callback. With code 0 and a non-null list, "inapp"
            // results go into the holder; other types are dropped.
            if (callback == null) {
                return;
            }
            if (billingResult.a == 0 && purchasesList != null) {
                BillingHolder.ActivityCallback activityCallback = (BillingHolder.ActivityCallback) callback;
                if ("inapp".equals(skuType)) {
                    activityCallback.holder.purchases = purchasesList;
                }
            }
        }
    }
    
    public class PurchaseUpdateListener implements k_2 {

        @Override
        public void a(g_2 billingResult, List<j_2> list) {
            // Without a purchaseListener every update is ignored, failures included, so no message
            // is shown.
            if (purchaseListener == null) {
                return;
            } else if (billingResult.a == 0 && list != null) {
                //提交订单
                ((OrderSubmitter.SubmitListener) purchaseListener).submitOrders(list);
            } else {
                // Any non-zero code or null list shows the failure string.
                f_2.g_2.Q(R.string.google_inapp_failed);
          }
        }
    }

    /**
     * The handler passed when a purchase is consumed is empty, so consume results are not acted
     * on.
     */
    public static class ConsumeListener implements i_2 {
        @Override
        public void a(g_2 billingResult, String s) {

        }
    }

    public interface PurchaseListener {
    }

    public interface ErrorListener {
    }

    public interface ResultListener {
    }

}
