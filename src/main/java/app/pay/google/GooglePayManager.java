package app.pay.google;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import h.a.a.a.e_2;
import h.a.a.a.g_2;
import h.a.a.a.i_2;
import h.a.a.a.j_2;
import h.a.a.a.k_2;
import h.a.a.a.l_2;
import h.a.a.a.n_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 谷歌支付管理类
 */

public class GooglePayManager {

    /**
     * The single shared instance. The client, builder and listeners are static, so each new
     * InPayUtils replaces them for everyone.
     */
    public static final GooglePayManager INSTANCE = new GooglePayManager();

    /**
     * The consume result is ignored.
     */
    public static class EmptyConsumeListener implements i_2 {

        @Override
        public void a(g_2 result, String purchaseToken) {

        }
    }


    public static InitListener initListener;
    public static PurchaseResultListener purchaseListener;
    public static PurchaseFlowListener flowListener;
    public static h.a.a.a.c.a billingClientBuilder;
    public ArrayList<String> pendingSkus = new ArrayList<>();
    public static h.a.a.a.c billingClient;

    public interface PurchaseFlowListener {

    }

    public interface InitListener {

    }

    public interface PurchaseResultListener {

    }


    /**
     * Returns true only when a client exists and b() is true. Otherwise it starts a connection and
     * returns false. The connect callback then runs the query itself, so callers need not retry.
     */
    public boolean ensureConnected() {
        if (billingClient == null) {
            return false;
        }
        if (!billingClient.b()) {
            billingClient.g(new e_2() {
                @Override
                public void a(g_2 result) {
                    // Code 0 counts as success. Pending SKUs are queried, and in-app purchases are
                    // reported to purchaseListener as successful.
                    if (result.a == 0) {
                        if (initListener != null) {
                            InPayUtils.InPayInitListener initListener = (InPayUtils.InPayInitListener) GooglePayManager.initListener;
                        }

                        // Checked again. If b() is still false, this starts another connection
                        // instead of querying.
                        if (ensureConnected()) {
                            new QueryPurchasesTask(GooglePayManager.this,
                                    pendingSkus, "inapp").run();
                        }

                        List<j_2> list = queryInAppPurchases();
                        if (purchaseListener != null && list != null) {
                            ((PayController.PayResultListener) purchaseListener).onPurchaseSuccess(list);
                        }
                    } else {
                        if (initListener != null) {
                            InPayUtils.InPayInitListener initListener = (InPayUtils.InPayInitListener) GooglePayManager.initListener;

                        }

                    }
                }

                @Override
                public void b() {
                    if (initListener != null) {
                        InPayUtils.InPayInitListener initListener = (InPayUtils.InPayInitListener) GooglePayManager.initListener;

                    }

                }
            });
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null when there is no client, when it is not connected (a connection is started) or
     * when the code is nonzero. Callers must check for null.
     */
    public List<j_2> queryInAppPurchases() {
        if (billingClient != null) {
            if (!billingClient.b()) {
                ensureConnected();
            } else {
                j_2.a result = billingClient.e("inapp");
                if (result != null && result.b.a == 0) {
                    return result.a;
                }
            }
        }

        return null;
    }

    public class PurchaseQueryListener implements n_2 {

        public final PurchaseFlowListener listener;
        public final String skuType;

        public PurchaseQueryListener(PurchaseFlowListener listener, String skuType) {
            this.listener = listener;
            this.skuType = skuType;
        }

        @Override
        public void a(g_2 result, List<l_2> purchases) {
            if (this.listener == null) {
                return;
            }
            // Results reach the listener only on code 0 with a non-null list. Other results are
            // dropped silently.
            if (result.a == 0 && purchases != null) {
                ((InPayUtils.InPayFlowListener) listener).onQueryPurchasesSuccess(this.skuType, purchases);
            }
        }
    }

    public class SkuDetailsListener implements k_2 {

        public SkuDetailsListener() {

        }

        @Override
        public void a(g_2 result, List<j_2> skuDetailsList) {
            if (purchaseListener == null) {
                return;
            }
            // A nonzero code or null list reports failure. Otherwise the list is passed on as
            // success.
            if (result.a != 0 || skuDetailsList == null) {
                ((PayController.PayResultListener) purchaseListener).onPurchaseFailed();
            } else {
                ((PayController.PayResultListener) purchaseListener)
                        .onPurchaseSuccess(skuDetailsList);
            }
        }
    }

    /**
     * 检查谷歌服务
     */
    public static boolean isGooglePlayAvailable(Context context) {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        return instance != null &&
                instance.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
