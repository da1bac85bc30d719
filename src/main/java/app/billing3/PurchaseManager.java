/*
 * Drives the billing client kept in static fields. ensureConnected starts a connection when the
 * client is not ready. On result code 0, it runs a QueryPurchasesTask for skuIds and passes the
 * list from queryPurchases to ProductSyncCallback, which turns each purchase into a server order.
 * ProductDetailsListener routes results to that same callback, and PurchaseQueryListener stores
 * in-app results in a PurchaseContext. The static listener and handler fields must hold the
 * ProductListHelper and PurchaseContext inner types, since each use casts to them.
 */
package app.billing3;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.selbetor.blink.android.R;

import h.a.a.a.i_2;
import h.a.a.a.j_2;
import h.a.a.a.k_2;
import h.a.a.a.l_2;
import h.a.a.a.n_2;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

public class PurchaseManager {

    public static final PurchaseManager INSTANCE = new PurchaseManager();

    /**
     * Every use in this package checks this for null before calling it.
     */
    public static h.a.a.a.c billingClient;
    public static ProductListListener productListener;
    public static PurchaseErrorHandler errorHandler;
    public static PurchaseCallback purchaseCallback;
    public static h.a.a.a.c.a billingStateListener;

    // 存储要查询的SKU ID列表
    public ArrayList<String> skuIds = new ArrayList<>();

    public interface PurchaseErrorHandler {
    }

    public interface ProductListListener {
    }

    /**
     * Callback that ignores its result, used where the outcome of a client call is not needed.
     */
    public static class EmptyPurchaseListener implements i_2 {

        @Override
        public void a(h.a.a.a.g_2 googleBillingResult, String s) {

        }
    }

    public interface PurchaseCallback {
    }

    public class PurchaseQueryListener implements n_2 {
        public PurchaseCallback callback;
        public String type;

        public PurchaseQueryListener(PurchaseCallback callback, String type) {
            this.callback = callback;
            this.type = type;
        }

        @Override
        public void a(h.a.a.a.g_2 googleBillingResult, List<l_2> purchases) {
            // With no callback the result is dropped.
            if (callback == null) return;
            // Code 0 counts as success; only the "inapp" type stores its list, and results for
            // other types are discarded.
            if (googleBillingResult.a == 0 && purchases != null) {
                // callback must be a PurchaseContext.ContextCallback, otherwise this cast throws
                // ClassCastException.
                PurchaseContext.ContextCallback contextCallback = (PurchaseContext.ContextCallback) callback;
                if ("inapp".equals(type)) {
                    contextCallback.context.purchases = purchases;
                }
            }
        }
    }

    /**
     * True only when the check returns 0, the ConnectionResult.SUCCESS value.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        return googleApi != null && googleApi.isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Returns true only if b() already reports ready. Otherwise it starts a connection through g
     * and returns false at once, leaving the follow-up queries to the listener.
     */
    public boolean ensureConnected() {

        if (billingClient == null) {
            return false;
        }
        if (!billingClient.b()) {
            //h.a.a.a.e_2 是连接状态的回调监听
            billingClient.g(new h.a.a.a.e_2() {
                @Override
                public void a(h.a.a.a.g_2 val) {
                    // Code 0 means the connection succeeded; anything else goes to the else
                    // branch.
                    if (val.a == 0) {
                        PurchaseErrorHandler pex = errorHandler;
                        if (pex != null) {
                            PurchaseContext.ContextErrorHandler handler = (PurchaseContext.ContextErrorHandler) pex;
                        }
                        QueryPurchasesTask task = new QueryPurchasesTask(PurchaseManager.this, skuIds, "inapp");

                        // Checked again so the task runs only when the client reports ready;
                        // otherwise this call starts another connection attempt instead.
                        if (ensureConnected()) {
                            task.run();
                        }

                        // 查询消耗型产品的购买情况
                        List<j_2> list = queryPurchases();
                        if (productListener != null && list != null) {
                            ((ProductListHelper.ProductSyncCallback) productListener).onProductsLoaded(list);
                        }
                    } else {
                        if (errorHandler != null) {
                            PurchaseContext.ContextErrorHandler handler = (PurchaseContext.ContextErrorHandler) errorHandler;
                        }
                    }
                }

                @Override
                public void b() {
                    if (errorHandler != null) {
                        PurchaseContext.ContextErrorHandler handler = (PurchaseContext.ContextErrorHandler) errorHandler;
                    }
                }
            });
            // Callers get false even if the connection later succeeds; all the work happens in the
            // listener above.
            return false;
        } else {
            return true;
        }
    }

    public class ProductDetailsListener implements k_2 {
        public ProductDetailsListener() {

        }

        @Override
        public void a(h.a.a.a.g_2 googleBillingResult, List<j_2> list) {
            // Without a listener the result is dropped silently, with no toast.
            if (productListener == null) {
                return;
            }
            if (googleBillingResult.a == 0 && list != null) {
                ((ProductListHelper.ProductSyncCallback) productListener).onProductsLoaded(list);
            } else {
                AppUtils.showToast(R.string.google_inapp_failed);
            }
        }
    }

    /**
     * Returns the in-app purchase list only when the client is ready and the query's code is 0.
     * When not ready, it starts a connection and returns null without waiting for it.
     */
    public List<j_2> queryPurchases() {
        j_2.a result = null;
        if (billingClient != null) {
            // 确保已连接
            if (!billingClient.b()) {
                // 未连接时先发起连接
                ensureConnected();
            } else {
                // 查询应用内商品的购买记录
                result = billingClient.e("inapp");
                return result != null && result.b.a == 0 ? result.a : null;
            }
        }
        return null;
    }
}
