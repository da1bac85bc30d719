/*
 * Holds the process-wide Play Billing state in static fields: the client, its builder and three
 * listener slots that InPayUtils fills. ensureConnected reports whether the client is ready. If it
 * is not, it starts a connection whose setup callback queries SKU details for pendingSkus and
 * forwards owned in-app purchases to the result listener. SkuDetailsListener receives purchase
 * updates from the billing flow, and PurchaseQueryListener receives SKU details. Both cast the
 * stored listener interfaces to the InPayUtils or PayController classes. isGooglePlayAvailable
 * gates both client creation and purchase launch.
 */
package app.pay.google;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 谷歌支付管理类
 */

public class GooglePayManager {

    /**
     * The one shared instance; pendingSkus is its only instance state, and everything else is
     * static.
     */
    public static final GooglePayManager INSTANCE = new GooglePayManager();

    /**
     * A consume callback that ignores its result; OrderVerifyCallback passes it when consuming a
     * verified purchase.
     */
    public static class EmptyConsumeListener implements ConsumeResponseListener {

        @Override
        public void onConsumeResponse(BillingResult result, String purchaseToken) {

        }
    }


    public static InitListener initListener;
    public static PurchaseResultListener purchaseListener;
    public static PurchaseFlowListener flowListener;
    public static BillingClient.Builder billingClientBuilder;
    /**
     * SKU ids for the next details query; InPayUtils.queryPurchases replaces the whole list.
     */
    public ArrayList<String> pendingSkus = new ArrayList<>();
    public static BillingClient billingClient;

    /**
     * These interfaces declare no methods; callers reach the methods on the implementations by
     * casting.
     */
    public interface PurchaseFlowListener {

    }

    public interface InitListener {

    }

    public interface PurchaseResultListener {

    }


    /**
     * Returns true only when the client exists and is already ready. A false return after starting
     * a connection means the follow-up work happens later, in onBillingSetupFinished.
     */
    public boolean ensureConnected() {
        if (billingClient == null) {
            return false;
        }
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    // A zero response code is treated as a successful setup.
                    if (result.getResponseCode() == 0) {
                        if (initListener != null) {
                            InPayUtils.InPayInitListener initListener = (InPayUtils.InPayInitListener) GooglePayManager.initListener;
                        }

                        // Inside the setup callback the client is now ready, so this returns true
                        // and the SKU details query runs.
                        if (ensureConnected()) {
                            new QueryPurchasesTask(GooglePayManager.this,
                                    pendingSkus, "inapp").run();
                        }

                        // After each successful connection, owned in-app purchases are sent again
                        // to the result listener, which has the server verify them.
                        List<Purchase> list = queryInAppPurchases();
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
                public void onBillingServiceDisconnected() {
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
     * Returns owned in-app purchases, or null in three cases: there is no client, the client is
     * not ready (a connection is started instead), or the query does not return code 0. Callers
     * must handle null.
     */
    public List<Purchase> queryInAppPurchases() {
        if (billingClient != null) {
            if (!billingClient.isReady()) {
                ensureConnected();
            } else {
                Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
                if (result != null && result.getBillingResult().getResponseCode() == 0) {
                    return result.getPurchasesList();
                }
            }
        }

        return null;
    }

    public class PurchaseQueryListener implements SkuDetailsResponseListener {

        public final PurchaseFlowListener listener;
        public final String skuType;

        public PurchaseQueryListener(PurchaseFlowListener listener, String skuType) {
            this.listener = listener;
            this.skuType = skuType;
        }

        @Override
        public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> purchases) {
            // With no flow listener, or with a failed or null result, no callback is made.
            if (this.listener == null) {
                return;
            }
            if (result.getResponseCode() == 0 && purchases != null) {
                ((InPayUtils.InPayFlowListener) listener).onQueryPurchasesSuccess(this.skuType, purchases);
            }
        }
    }

    /**
     * Installed as the client's purchases-updated listener; it routes each billing flow outcome to
     * PayController's result listener.
     */
    public class SkuDetailsListener implements PurchasesUpdatedListener {

        public SkuDetailsListener() {

        }

        @Override
        public void onPurchasesUpdated(BillingResult result, List<Purchase> skuDetailsList) {
            if (purchaseListener == null) {
                return;
            }
            if (result.getResponseCode() != 0 || skuDetailsList == null) {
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
        // Only ConnectionResult.SUCCESS counts as available.
        return instance != null &&
                instance.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
