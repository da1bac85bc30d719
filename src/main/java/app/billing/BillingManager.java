/*
 * Keeps one shared client in the static billingClient field, plus static callbacks, and uses them
 * to connect, query and consume "inapp" purchases. connectBilling returns true only when
 * billingClient.b() is true. Otherwise it registers an e_2 listener through g and returns false.
 * When that listener gets a result whose a field is 0, it runs a QueryTask for skus and hands the
 * list from queryPurchases to resultCallback. PurchaseListener forwards purchase results the same
 * way, and QueryListener passes query results to the callback it was built with. billingClient
 * must be assigned before any call does real work.
 */
package app.billing;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selbetor.blink.android.R;

import h.a.a.a.c;
import h.a.a.a.e_2;
import h.a.a.a.g_2;
import h.a.a.a.h_2;
import h.a.a.a.i_2;
import h.a.a.a.j_2;
import h.a.a.a.k_2;
import h.a.a.a.l_2;
import h.a.a.a.n_2;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {

    /**
     * Product ids that QueryTask sends when a connection result arrives; the list starts empty.
     */
    public ArrayList<String> skus = new ArrayList<>();
    /**
     * Shared by every instance and by QueryTask. While it is null, connectBilling returns false,
     * queryPurchases returns null and consume returns at once.
     */
    public static c billingClient;
    public final static BillingManager INSTANCE = new BillingManager();

    /**
     * resultCallback is cast to ProductMapper.MappedCallback before use, so a ProductCallback of
     * any other type fails at that cast.
     */
    public static ProductCallback resultCallback;
    public static PurchaseCallback orderCallback;
    public static ConnectionCallback errorCallback;
    public static c.a skuDetailsCallback;


    /**
     * True only when a GoogleApiAvailability instance exists and reports ConnectionResult.SUCCESS
     * for the context.
     */
    static public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        return api != null &&
                api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * A false return also means a listener was registered, and its result arrives later through
     * a(g_2) or b().
     */
    public boolean connectBilling() {
        if (billingClient == null) {
            return false;
        }
        if (!billingClient.b()) {
            billingClient.g(new e_2() {
                @Override
                public void a(g_2 billingResult) {
                    // A code of 0 leads to querying skus and delivering current purchases; any
                    // other code only reads errorCallback.
                    if (billingResult.a == 0) {
                        if (errorCallback != null) {
                            // connection state is not acted on
                            PurchaseState.ErrorCallback callback = (PurchaseState.ErrorCallback) errorCallback;
                        }
                        QueryTask task = new QueryTask(BillingManager.this, skus, "inapp");
                        // The task runs only if connectBilling now returns true; if b() is still
                        // false, connectBilling registers yet another listener instead.
                        if (connectBilling()) {
                            task.run();
                        }
                        // This is null when b() is false or when the e("inapp") code is not 0, and
                        // then resultCallback is skipped.
                        List<j_2> purchases = queryPurchases();
                        if (resultCallback != null && purchases != null) {
                            ((ProductMapper.MappedCallback) resultCallback).mapAll(purchases);
                        }

                    } else {
                        if (errorCallback != null) {
                            PurchaseState.ErrorCallback callback = (PurchaseState.ErrorCallback) errorCallback;
                        }
                    }
                }

                @Override
                public void b() {
                    if (errorCallback != null) {
                        PurchaseState.ErrorCallback callback = (PurchaseState.ErrorCallback) errorCallback;
                    }
                }
            });
            return false;
        } else {
            return true;
        }

    }

    /**
     * Builds h_2 params with the purchase's b() value as field a and passes them to
     * billingClient.a; ConsumeListener ignores the outcome.
     */
    void consume(j_2 purchase) {
        if (billingClient == null) return;
        h_2.a consumeParamsBuilder = h_2.a();
        consumeParamsBuilder.a = purchase.b();
        h_2 consumeParams = consumeParamsBuilder.a();
        billingClient.a(consumeParams, new ConsumeListener());
    }

    /**
     * Returns null when there is no client, when b() is false (after asking connectBilling to
     * start), or when the e("inapp") result's b.a code is not 0; otherwise returns that result's a
     * list.
     */
    public List<j_2> queryPurchases() {
        if (billingClient == null) {
            return null;
        }
        if (!billingClient.b()) {
            connectBilling();
            return null;
        }
        j_2.a inAppResult = billingClient.e("inapp");
        List<j_2> purchases = null;


        if (inAppResult != null && inAppResult.b.a == 0) {
            purchases = inAppResult.a;
        }
        return purchases;
    }

    public interface PurchaseCallback {

    }

    public interface ConnectionCallback {

    }

    public class QueryListener implements n_2 {
        public PurchaseCallback callback;
        public String type;

        public QueryListener(PurchaseCallback callback, String type) {
            this.callback = callback;
            this.type = type;
        }

        @Override
        public void a(g_2 billingResult, List<l_2> list) {

            // A listener built with a null callback drops the result.
            if (callback == null) {
                return;
            }

            // A code other than 0, or a null list, counts as failure; otherwise the list goes to
            // collectSkus with this listener's type.
            if (billingResult.a != 0 || list == null) {
                ((PurchaseState.ActivityCallback) callback).onFailure();
            } else {
                ((PurchaseState.ActivityCallback) callback).collectSkus(list, type);
            }
        }
    }

    public interface ProductCallback {

    }

    public static class ConsumeListener implements i_2 {
        @Override
        public void a(g_2 billingResult, String purchaseToken) {

        }
    }

    public class PurchaseListener implements k_2 {
        @Override
        public void a(g_2 billingResult, List<j_2> purchases) {
            if (resultCallback == null) {
                return;
            }
            // Success sends every purchase to mapAll; anything else shows google_inapp_failed.
            if (billingResult.a == 0 && purchases != null) {
                ((ProductMapper.MappedCallback) resultCallback).mapAll(purchases);
            } else {
                ProductMapper.MappedCallback callback = (ProductMapper.MappedCallback) resultCallback;

                AppUtils.showToast(R.string.google_inapp_failed);
            }
        }
    }


}
