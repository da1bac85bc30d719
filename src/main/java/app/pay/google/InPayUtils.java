/*
 * Drives in-app purchases for one activity. The constructor clears the shared listener slots on
 * GooglePayManager, then installs its own flow and init listeners plus the given result listener.
 * queryPurchases creates the billing client on first use; once connected, it requests SKU details
 * for the given ids and replays owned purchases. The details arrive in InPayFlowListener and are
 * kept in purchases. purchaseProduct needs those details to have arrived, because it launches the
 * billing flow for a matching SKU tagged with the order id.
 */
package app.pay.google;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.selbetor.blink.android.R;

import common.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 谷歌内支付类
 */
public class InPayUtils {
    public final Activity activity;
    /**
     * SKU details from the last successful in-app query; null until that arrives, and
     * purchaseProduct refuses to continue without them.
     */
    public List<SkuDetails> purchases;
    public GooglePayManager manager;
    public GooglePayManager.PurchaseResultListener callback;

    public InPayUtils(Activity activity, GooglePayManager.PurchaseResultListener purchaseListener) {
        this.activity = activity;
        this.callback = purchaseListener;

        // Clears slots left by an earlier instance before installing this one's; the most recently
        // constructed InPayUtils owns the shared listeners.
        GooglePayManager.purchaseListener = null;
        GooglePayManager.flowListener = null;
        GooglePayManager.initListener = null;

        if (GooglePayManager.billingClientBuilder != null) {
            // Drops the listener held on the shared builder; queryPurchases sets a fresh
            // SkuDetailsListener.
            GooglePayManager.billingClientBuilder.setListener(null);
        }
        // These are static fields, written here through the instance reference.
        GooglePayManager.INSTANCE.purchaseListener = this.callback;

        GooglePayManager.INSTANCE.flowListener = new InPayFlowListener();
        GooglePayManager.INSTANCE.initListener = new InPayInitListener();
        this.manager = GooglePayManager.INSTANCE;

    }

    public void queryPurchases(ArrayList<String> skus) {
        // The list is shared by reference, so both the task and the setup callback query these
        // same ids.
        manager.pendingSkus = skus;
        GooglePayManager payManager = GooglePayManager.INSTANCE;
        // 首次使用时创建并连接计费客户端
        if (GooglePayManager.billingClient == null) {
            synchronized (GooglePayManager.INSTANCE) {
                // Checked a second time under the manager's lock before the client is built.
                if (GooglePayManager.billingClient == null) {
                    // Without Play services no client is built, so ensureConnected below returns
                    // false and nothing further runs.
                    if (GooglePayManager.isGooglePlayAvailable(activity)) {
                        BillingClient.Builder builder = BillingClient.newBuilder(activity);
                        GooglePayManager.billingClientBuilder = builder;
                        builder.setListener(payManager.new SkuDetailsListener());
                        builder.enablePendingPurchases();
                        GooglePayManager.billingClient = builder.build();
                    } else if (GooglePayManager.initListener != null) {
                        InPayInitListener initListener = (InPayInitListener) GooglePayManager.initListener;
                    }
                } else {
                    GooglePayManager.billingClientBuilder.setListener(payManager.new SkuDetailsListener());
                }
            }
        } else {
            GooglePayManager.billingClientBuilder.setListener(payManager.new SkuDetailsListener());
        }
        synchronized (GooglePayManager.INSTANCE) {
            // When the client is not yet connected, ensureConnected starts a connection, and its
            // setup callback runs the same query and replay.
            if (payManager.ensureConnected()) {
                QueryPurchasesTask task = new QueryPurchasesTask(payManager, payManager.pendingSkus, "inapp");
                if (payManager.ensureConnected()) {
                    task.run();
                }
                // Replays owned purchases so that any not yet consumed reach the server for
                // verification again.
                List<Purchase> list = payManager.queryInAppPurchases();
                if (GooglePayManager.purchaseListener != null && list != null) {
                    ((PayController.PayResultListener) GooglePayManager.purchaseListener).onPurchaseSuccess(list);
                }
            }
        }
    }

    public class InPayFlowListener implements GooglePayManager.PurchaseFlowListener {

        public void onQueryPurchasesSuccess(String skuType, List<SkuDetails> skuDetails) {
            // Only in-app results are kept; other types are ignored.
            if ("inapp".equals(skuType)) {
                purchases = skuDetails;
            }
        }
    }

    public class InPayInitListener implements GooglePayManager.InitListener {

    }

    /**
     * orderId is set on the billing flow as the account id and comes back on the purchase, where
     * PayController copies it into the verify request.
     */
    public void purchaseProduct(String orderId, String sku) {
        if (!GooglePayManager.isGooglePlayAvailable(activity)) {
            Tools.showToast(R.string.google_inapp_unavailable);
            return;
        }
        // Null means the SKU details have not arrived or the query failed; the user sees a failure
        // toast.
        if (purchases == null) {
            Tools.showToast(R.string.google_inapp_failed);
            return;
        }
        SkuDetails skuDetail = null;
        // A linear scan where the first match wins; for example, sku "x" against details for
        // ["a","x"] picks index 1.
        for (int i = 0; i < purchases.size(); i++) {
            // Matched on getSku(). A null sku throws here.
            if (sku.equals(purchases.get(i).getSku())) {
                skuDetail = purchases.get(i);
                break;
            }
        }
        if (skuDetail == null) {
            Tools.showToast(R.string.google_inapp_failed);
            return;
        }
        // With no client, the attempt is reported to the result listener as a failure.
        if (GooglePayManager.billingClient == null) {
            if (GooglePayManager.purchaseListener != null) {
                ((PayController.PayResultListener) GooglePayManager.purchaseListener).onPurchaseFailed();
            }
        } else if (manager.ensureConnected()) {
            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
            flowParamsBuilder.setSkuDetails(skuDetail);
            flowParamsBuilder.setObfuscatedAccountId(orderId);
            BillingFlowParams flowParams = flowParamsBuilder.build();
            Tools.logError("GooglePayUtils", "onPurchase", 6002, "orderId:" + orderId);
            // The outcome arrives later, through SkuDetailsListener.onPurchasesUpdated.
            GooglePayManager.billingClient.launchBillingFlow(activity, flowParams);
        } else {
            if (GooglePayManager.purchaseListener != null) {
                ((PayController.PayResultListener) GooglePayManager.purchaseListener).onPurchaseFailed();
            }
        }
    }
}
