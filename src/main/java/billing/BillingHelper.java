/*
 * Wraps the Google Play Billing client, which is held in static fields. When the client is not
 * ready, ensureConnected starts a connection. Once setup reports OK, it queries SKU details for
 * pendingSkus through QueryPurchasesTask and forwards existing in-app purchases to payListener.
 * queryPurchases reads in-app purchases and returns null until the client is ready.
 * PurchaseListener stores in-app SKU details on the BillingHolder reached through orderListener,
 * and QueryListener passes purchase updates to payListener or shows a failure toast. While
 * billingClient is null, the connect and query paths return early.
 */
package billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.selbetor.blink.android.R;

import toolkit.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {

    /**
     * The client and listeners are static, so every instance shares them, but pendingSkus belongs
     * to each instance.
     */
    public static final BillingHelper INSTANCE = new BillingHelper();
    public static BillingClient billingClient;
    public static BillingClient.Builder billingClientBuilder;
    public static ProductsListener payListener;
    public static ProductErrorListener productListener;
    public static BillingResultListener orderListener;

    /**
     * Play Services must report SUCCESS; any other status, or a missing GoogleApiAvailability,
     * gives false.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        return instance != null
                && instance.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * 未连接时连接 Google Play，连接成功后查询待查商品信息和购买记录
     */
    public boolean ensureConnected() {
        BillingClient client = billingClient;
        if (client == null) {
            return false;
        }
        // When the client is not ready, a connection is started and false is returned at once.
        // true comes only from a later call after setup succeeded.
        if (!client.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult t) {
                    // Only an OK setup result triggers queries. Other codes and a disconnect lead
                    // to no action here.
                    if (t.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        //查询消费型商品
                        QueryPurchasesTask task = new QueryPurchasesTask(
                                BillingHelper.this, pendingSkus, "inapp");
                        // After an OK setup the client reports ready, so this call returns true
                        // and the SKU details query runs straight away.
                        if (BillingHelper.this.ensureConnected()) {
                            task.run();
                        }

                        //查询购买过的商品
                        List<Purchase> temp = queryPurchases();

                        // payListener is declared as the empty ProductsListener but is cast to
                        // PurchaseHandler.PurchaseOrderListener. Any other implementation assigned
                        // there throws ClassCastException at this point.
                        if (payListener != null && temp != null) {
                            ((PurchaseHandler.PurchaseOrderListener) payListener).onProducts(temp);
                        }

                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
            return false;
        }
        return true;
    }
    /**
     * 查询购买记录
     *
     * @return List<Purchase>
     */
    public List<Purchase> queryPurchases() {
        // Returns null, not an empty list, when the client is missing, not ready, or the query
        // fails. A client that is not ready also starts a connection, and on success the purchases
        // reach payListener through that callback instead.
        List<Purchase> results = null;
        if (billingClient != null) {
            if (!billingClient.isReady()) {
                ensureConnected();

            } else {

                // 查询消费型商品（inapp）的购买记录
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
                if (purchasesResult != null
                        && purchasesResult.getBillingResult().getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    results = purchasesResult.getPurchasesList();
                }
            }
        }
        return results;
    }

    /**
     * SKU ids whose details are requested when a connection comes up. The list is handed to
     * QueryPurchasesTask by reference, so its contents at setup time are used.
     */
    public ArrayList<String> pendingSkus = new ArrayList<>();

    /**
     * A consume callback that ignores the result. OrderCallback passes it to consumeAsync.
     */
    public static class EmptyPurchaseListener implements ConsumeResponseListener {

        @Override
        public void onConsumeResponse(BillingResult result, String purchaseToken) {

        }
    }

    /**
     * Receives SKU detail results. The stored callback must be a BillingHolder.ActivityCallback,
     * because it is cast to reach the holder.
     */
    public class PurchaseListener implements SkuDetailsResponseListener {

        public BillingResultListener callback;
        public String productType;

        public PurchaseListener(BillingResultListener mCallback , String type) {
            callback = mCallback;
            productType = type;

        }

        @Override
        public void onSkuDetailsResponse(BillingResult t, List<SkuDetails> details) {


            // With no callback set, the results are dropped.
            if(null == callback){
                return;
            }

            if (t.getResponseCode() == BillingClient.BillingResponseCode.OK && null != details) {
                BillingHolder.ActivityCallback activityCallback = (BillingHolder.ActivityCallback) callback;
                // 只保存消费型商品的信息
                if ("inapp".equals(productType)) {
                    activityCallback.holder.purchases = details;
                }
            }

        }
    }


    public class QueryListener implements PurchasesUpdatedListener {

        /**
         * The private constructor lets only code inside BillingHelper create this updates
         * listener.
         */
        private QueryListener() {

        }

        @Override
        public void onPurchasesUpdated(BillingResult t, List<Purchase> mproducts) {
            // Updates are dropped silently when no payListener is set, before any error toast.
            if (null == payListener) {
                return;
            }

            // Any non-OK code, including a user cancel, or a null purchase list, shows the failure
            // toast and stops.
            if (t.getResponseCode() != BillingClient.BillingResponseCode.OK || mproducts == null) {
                AppUtils.Toaster.showToast(R.string.google_inapp_failed);
                return;
            }

            ((PurchaseHandler.PurchaseOrderListener) payListener).onProducts(mproducts);

        }
    }

    /**
     * These three interfaces have no methods. The code casts them to concrete classes before using
     * them.
     */
    public interface ProductsListener {
    }

    public interface BillingResultListener {
    }

    public interface ProductErrorListener {
    }

}
