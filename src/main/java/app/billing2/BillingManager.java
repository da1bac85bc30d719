/*
 * Keeps one static billing client and static callbacks that every caller shares, and drives a
 * connect-then-query flow over them. isBillingReady returns true only when the client's b() check
 * passes; otherwise it calls g with a listener and returns false. When that listener gets a code
 * of 0, it runs a PurchaseTask for productIds with type "inapp" and hands the list from
 * queryPurchases to orderListener. Results are passed on by casting the stored callbacks to
 * ProductSyncHelper.ProductListenerImpl and BillingHolder.PaymentCallback, so the callbacks must
 * be of those types.
 */
package app.billing2;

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

/**
 * Product management class
 */
public class BillingManager {


    public interface FailureCallback {
    }


    public interface PurchaseCallback {
    }

    public interface ProductsListener {
    }

    /**
     * Static, so every BillingManager, instance included, shares one client. While it is null,
     * isBillingReady and queryPurchases return without a query, and PurchaseTask reports failure.
     */
    public static h.a.a.a.c billingClient;
    public static h.a.a.a.c.a billingCallback;
    /**
     * The names are crossed with the types: purchaseCallback holds a FailureCallback and
     * productCallback holds a PurchaseCallback, which PurchaseTask passes to ProductQueryListener.
     */
    public static FailureCallback purchaseCallback;
    public static PurchaseCallback productCallback;
    public static ProductsListener orderListener;

    public static final BillingManager instance = new BillingManager();

    /**
     * The ids sent by the PurchaseTask that runs after a code-0 g callback. If nothing fills the
     * list, that query is sent with no ids.
     */
    public ArrayList<String> productIds = new ArrayList<>();

    /**
     * Returns true only when the GoogleApiAvailability instance is non-null and reports
     * ConnectionResult.SUCCESS for the context; any other status gives false.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        if (apiAvailability != null && apiAvailability.isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS) {
            return true;
        }
        return false;
    }

    public boolean isBillingReady() {
        if (billingClient == null) return false;

        if (!billingClient.b()) {
            billingClient.g(new e_2() {
                @Override
                public void a(g_2 result) {
                    // Any other code does nothing, so no query runs and orderListener is not
                    // called.
                    if (result.a == 0) {
                        // Connected: query product details and pending purchases
                        PurchaseTask task = new PurchaseTask(BillingManager.this, productIds, "inapp");
                        // Checks b() again before running the task. If that check fails, another g
                        // call starts and this task is skipped.
                        if (isBillingReady()) {
                            task.run();
                        }
                        // May be null, and then the listener is not called.
                        List<j_2> purchases = queryPurchases();
                        ProductsListener listener = orderListener;
                        if (listener != null && purchases != null) {
                            ((ProductSyncHelper.ProductListenerImpl) listener).onProductsLoaded(purchases);
                        }
                    }
                }

                @Override
                public void b() {
                }
            });
            return false;
        }
        return true;
    }


    public List<j_2> queryPurchases() {
        h.a.a.a.c client = billingClient;

        if (client != null) {
            if (!client.b()) {
                // When b() fails, this only starts g and falls through to return null; the
                // purchases arrive later through the g listener instead.
                isBillingReady();
            } else {
                j_2.a queryResult = billingClient.e("inapp");
                // Returns the list only when the nested result code is 0. A null result or any
                // other code yields null.
                if (queryResult != null && queryResult.b.a == 0) {
                    return queryResult.a;
                }
            }
        }

        return null;
    }

    public static class NoOpCallback implements i_2 {
        @Override
        public void a(g_2 billingResult, String s) {}
    }

    public class QueryCallback implements k_2 {
        @Override
        public void a(g_2 result, List<j_2> purchases) {
            ProductsListener listener = orderListener;
            if (listener == null) return;

            // A code of 0 with a non-null list goes to onProductsLoaded; otherwise the
            // google_inapp_failed string goes to f_2.g_2.Q. With no orderListener, neither
            // happens.
            if (result.a == 0 && purchases != null) {
                ((ProductSyncHelper.ProductListenerImpl) listener).onProductsLoaded(purchases);
            } else {
                f_2.g_2.Q(R.string.google_inapp_failed);
            }
        }
    }

    public class ProductQueryListener implements n_2 {
        public String productType;
        public PurchaseCallback callback;

        /**
         * Keeps the type so the outcome is reported under the same type that PurchaseTask queried.
         */
        public ProductQueryListener(PurchaseCallback cb, String type) {
            callback = cb;
            productType = type;
        }

        @Override
        public void a(g_2 billingResult, List<l_2> productDetails) {
            PurchaseCallback cb = callback;

            if (cb == null) return;

            if (billingResult.a == 0 && productDetails != null) {
                ((BillingHolder.PaymentCallback) cb).onSuccess(productType, productDetails);
            } else {
                ((BillingHolder.PaymentCallback) callback).onFailed(productType);
            }
        }
    }
}
