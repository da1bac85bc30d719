/*
 * Keeps the billing client and its callbacks in static fields, read by OrderCallback and
 * QueryPurchasesTask, so they must be set before these calls. ensureConnected calls
 * billingClient.g when b() is false. On a result whose a is 0, the listener runs a
 * QueryPurchasesTask for pendingSkus and hands queryPurchases() to the PaymentCallback. That
 * callback, a PurchaseDispatcher.DispatcherImpl, turns each purchase into an order. SkuListener
 * stores returned details in a BillingState, and the callbacks are cast to those concrete types.
 */
package app.pay.billing;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.selbetor.blink.android.R;

import h.a.a.a.i_2;
import h.a.a.a.j_2;
import h.a.a.a.k_2;
import h.a.a.a.l_2;
import h.a.a.a.n_2;
import h.b.a.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 内购管理
 */
public class BillingManager {
    /**
     * When this is null, ensureConnected and queryPurchases return early, and QueryPurchasesTask
     * and OrderCallback skip their client calls.
     */
    public static h.a.a.a.c billingClient;
    public static final BillingManager INSTANCE = new BillingManager();
    /**
     * The list given to QueryPurchasesTask is the pendingSkus of whichever instance ran
     * ensureConnected.
     */
    public ArrayList<String> pendingSkus = new ArrayList<>();
    public static h.a.a.a.c.a consumeListener;
    public static PaymentCallback callback;
    public static Listener paymentCallbackHolder;
    public static Callback orderCallback;

    public interface Listener {
    }

    public interface Callback {
    }

    public interface PaymentCallback {
    }

    /**
     * 0 is ConnectionResult.SUCCESS, so any other status, such as a missing or outdated install,
     * yields false.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        return instance != null && instance.isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Returns true only when billingClient is non-null and b() is true. When b() is false it hands
     * a listener to g and returns false without waiting, so callers must not use the client on
     * that result; the purchase work is done inside the listener instead.
     */
    public boolean ensureConnected() {
        if (billingClient == null) {
            return false;
        }
        if (!billingClient.b()) {
            h.a.a.a.c client = billingClient;
            client.g(new h.a.a.a.e_2() {
                @Override
                public void b() {
                    Listener listener = BillingManager.paymentCallbackHolder;
                    if (listener != null) {
                        BillingState.CancelListener cancelListener = (BillingState.CancelListener) listener;
                    }
                }

                @Override
                public void a(h.a.a.a.g_2 result) {
                    // Only a result whose a is 0 leads to the query and dispatch. The task
                    // re-checks ensureConnected, which calls g again if b() is still false, and
                    // purchases are dispatched only when queryPurchases returns a list.
                    if (result.a == 0) {
                        Listener listener = BillingManager.paymentCallbackHolder;
                        if (listener != null) {
                            BillingState.CancelListener cancelListener = (BillingState.CancelListener) listener;
                        }
                        BillingManager billingManager = BillingManager.this;
                        QueryPurchasesTask queryPurchasesTask = new QueryPurchasesTask(billingManager, billingManager.pendingSkus, "inapp");
                        if (billingManager.ensureConnected()) {
                            queryPurchasesTask.run();
                        }
                        List<j_2> queryPurchases = billingManager.queryPurchases();
                        PaymentCallback paymentCallback = BillingManager.callback;
                        if (paymentCallback != null && queryPurchases != null) {
                            ((PurchaseDispatcher.DispatcherImpl) paymentCallback).dispatchPurchases(queryPurchases);
                        }
                    } else {
                        Listener listener2 = BillingManager.paymentCallbackHolder;
                        if (listener2 != null) {
                            BillingState.CancelListener cancelListener2 = (BillingState.CancelListener) listener2;
                        }
                    }
                }
            });
            return false;
        }
        return true;
    }

    /**
     * 查询购买
     */
    public List<j_2> queryPurchases() {
        // Returns null when there is no client, when b() is false (which also calls
        // ensureConnected), or when e("inapp") gives null or a b.a other than 0, so callers must
        // check for null.
        h.a.a.a.c client = billingClient;
        List<j_2> list = null;
        if (client != null) {
            if (!client.b()) {
                ensureConnected();
            } else {
                j_2.a purchasesResult = billingClient.e("inapp");
                if (purchasesResult != null && purchasesResult.b.a == 0) {
                    list = purchasesResult.a;
                }
            }
        }
        return list;
    }

    /**
     * Only BillingManager code can create it. A result with a of 0 and a non-null list goes to
     * dispatchPurchases; any other outcome passes google_inapp_failed to f_2.g_2.Q. Nothing
     * happens while callback is null.
     */
    public class PurchaseHistoryListener implements k_2 {
        private PurchaseHistoryListener() {
        }

        @Override
        public void a(h.a.a.a.g_2 result, List<j_2> list) {
            if (BillingManager.callback != null) {
                if (!(result.a != 0 || list == null)) {
                    PurchaseDispatcher.DispatcherImpl dispatcherImpl = (PurchaseDispatcher.DispatcherImpl) BillingManager.callback;
                    dispatcherImpl.dispatchPurchases(list);
                    return;
                }
                PurchaseDispatcher.DispatcherImpl dispatcherImpl2 = (PurchaseDispatcher.DispatcherImpl) BillingManager.callback;
                if (dispatcherImpl2 == null) {
                    throw null;
                }
                f_2.g_2.Q(R.string.google_inapp_failed);
            }
        }
    }

    /**
     * OrderCallback passes this to billingClient.a; the result and token are ignored.
     */
    public static class NoopConsumeListener implements i_2 {
        @Override
        public void a(h.a.a.a.g_2 result, String purchaseToken) {
        }
    }

    /**
     * A result whose a is not 0, or a null list, is dropped. Otherwise the list is stored in
     * state.purchases, but only for type "inapp". callback must be a
     * BillingState.ActivityCallback.
     */
    public class SkuListener implements n_2 {
        public Callback callback;
        public String type;

        public SkuListener(Callback callback, String type) {
            this.callback = callback;
            this.type = type;
        }

        @Override
        public void a(h.a.a.a.g_2 result, List<l_2> list) {
            if (this.callback != null) {
                if (result.a != 0 || list == null) {
                    BillingState.ActivityCallback activityCallback = (BillingState.ActivityCallback) this.callback;
                    if (activityCallback == null) {
                        throw null;
                    }
                    return;
                }
                String skuType = this.type;
                BillingState.ActivityCallback activityCallback2 = (BillingState.ActivityCallback) this.callback;
                if (activityCallback2 == null) {
                    throw null;
                }
                if ("inapp".equals(skuType)) {
                    activityCallback2.state.purchases = list;
                }
            }
        }
    }
}
