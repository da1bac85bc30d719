/*
 * Holds the shared billing client and the listener fields for in-app purchases, and reacts to
 * billing results. ensureConnected starts a connection when billingClient.b() is false. On a
 * result code of 0 it runs a QueryPurchasesTask for productIds and passes any purchases from
 * queryPurchases to purchaseCallback as a PurchaseUpdater.ProductListener. The nested listener
 * classes receive asynchronous results, storing queried items on a PurchaseContext or forwarding
 * purchases for server confirmation. The client and callbacks are static, so every instance shares
 * them, and they must be set before these methods do any work.
 */
package app.ui.pay.purchase;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selbetor.blink.android.R;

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

    public static final BillingManager INSTANCE = new BillingManager();

    /**
     * Passed to billingClient.a after the server confirms a purchase; its callback body ignores
     * both arguments.
     */
    public static class ConsumeListener implements i_2 {
        @Override
        public void a(g_2 arg0, String arg1) {

            //响应消耗购买的结果
        }
    }

    public static h.a.a.a.c.a purchaseListener;
    /**
     * Each of these callbacks is read through a cast to a concrete listener class, so assigning
     * another implementation fails with ClassCastException at that cast.
     */
    public static ProductCallback purchaseCallback;
    public static QueryCallback queryCallback;
    public static PurchaseCallback consumeCallback;

    /**
     * Product ids handed to each QueryPurchasesTask started after a connection result of 0.
     */
    public ArrayList<String> productIds = new ArrayList<>();
    public static h.a.a.a.c billingClient;

    public interface QueryCallback {
    }

    public interface PurchaseCallback {
    }

    public interface ProductCallback {
    }

    /**
     * Returns true only when Play services reports SUCCESS for this context; any other status, or
     * a null instance, gives false.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        if (api != null) {
            int code = api.isGooglePlayServicesAvailable(context);
            return code == ConnectionResult.SUCCESS;
        }
        return false;
    }

    /**
     * Returns true only when a client exists and b() is already true. Otherwise it starts the
     * connection through g and returns false at once, so callers cannot expect the query work to
     * have run when this returns.
     */
    public boolean ensureConnected() {
        if (billingClient == null) {
            return false;
        }
        h.a.a.a.c billing = billingClient;
        if (!billing.b()) {
            billing.g(new h.a.a.a.e_2() {
                @Override
                public void b() {
                    if (queryCallback != null) {
                        PurchaseContext.PurchaseFailureListener failureListener = (PurchaseContext.PurchaseFailureListener) queryCallback;
                    }
                }

                @Override
                public void a(g_2 result) {
                    int code = result.a;
                    // Only code 0 leads to the product query and the purchase check; any other
                    // code goes to the else branch.
                    if (code == 0) {
                        if (queryCallback != null) {
                            PurchaseContext.PurchaseFailureListener failureListener = (PurchaseContext.PurchaseFailureListener) queryCallback;
                        }
                        QueryPurchasesTask task = new QueryPurchasesTask(BillingManager.this, productIds, "inapp");
                        // Checks the connection again; if b() is still false, this call starts
                        // another connection instead of running the task.
                        if (ensureConnected())
                            task.run();
                        // Purchases found here are sent to the server through onProducts; a null
                        // list sends nothing.
                        List<j_2> list = queryPurchases();
                        if (purchaseCallback != null && list != null) {
                            ProductCallback productCallback = purchaseCallback;
                            PurchaseUpdater.ProductListener listener = (PurchaseUpdater.ProductListener) productCallback;
                            listener.onProducts(list);
                        }
                    } else {
                        if (queryCallback != null) {
                            PurchaseContext.PurchaseFailureListener failureListener = (PurchaseContext.PurchaseFailureListener) queryCallback;
                        }
                    }
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Returns null when there is no client, when b() is false (a connection is started in that
     * case), or when the result's code is not 0, so callers must handle null.
     */
    public List<j_2> queryPurchases() {
        List<j_2> purchases = null;
        if (billingClient != null) {
            if (!billingClient.b()) {
                ensureConnected();
            } else {
                j_2.a result = billingClient.e("inapp");
                if (result != null && result.b.a == 0) {
                    purchases = result.a;
                }
            }
        }
        return purchases;
    }


    /**
     * Receives the answer to the query started by QueryPurchasesTask. With code 0, a non-null list
     * and type "inapp", it stores the list on the callback's PurchaseContext; any other type
     * leaves the context untouched.
     */
    public class ProductQueryListener implements n_2 {
        public PurchaseCallback callback;
        public String type;

        public ProductQueryListener(PurchaseCallback callback, String type) {
            this.callback = callback;
            this.type = type;
        }

        @Override
        public void a(g_2 result, List<l_2> list) {
            if (callback == null) {
                return;
            }
            if (result.a != 0 || list == null) {
                PurchaseContext.PurchaseResultListener resultListener = (PurchaseContext.PurchaseResultListener) callback;
            } else {
                PurchaseCallback productCallback = callback;
                PurchaseContext.PurchaseResultListener resultListener = (PurchaseContext.PurchaseResultListener) productCallback;
                if ("inapp".equals(type)) {
                    resultListener.purchaseContext.purchases = list;
                }
            }
        }
    }

    /**
     * With code 0 and a list present, it forwards the purchases to purchaseCallback for server
     * confirmation; otherwise it shows the google_inapp_failed message through Q. Nothing happens
     * when purchaseCallback is null.
     */
    public class QueryResultListener implements k_2 {
        @Override
        public void a(g_2 result, List<j_2> list) {
            if (purchaseCallback == null) {
                return;
            }
            if (result.a != 0 || list == null) {
                if (purchaseCallback != null) {
                    ProductCallback productCallback = purchaseCallback;
                    PurchaseUpdater.ProductListener listener = (PurchaseUpdater.ProductListener) productCallback;
                    f_2.g_2.Q(R.string.google_inapp_failed);
                }
            } else {
                ProductCallback productCallback = purchaseCallback;
                PurchaseUpdater.ProductListener listener = (PurchaseUpdater.ProductListener) productCallback;
                listener.onProducts(list);
            }
        }
    }

}
