/*
 * Wraps a static BillingClient shared by all instances for in-app purchases. ensureConnected
 * starts a connection when the client is not ready. When setup ends with the result's field a
 * equal to 0, it runs a QueryInAppTask for skuList and hands any owned purchases to
 * purchaseListener, which submits each one to the server through OrderMapper.
 * PurchaseResponseListener forwards purchase updates the same way, and PurchaseQueryListener
 * stores returned SkuDetails in the callback's BillingContext. The static client and listeners are
 * assigned from outside this class. The listeners are cast to OrderMapper.ProductListListener and
 * BillingContext.PurchaseCallbackImpl, so any other implementation throws ClassCastException.
 */
package app.vip.billing2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import h.b.a.a.f_2;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {

    /**
     * An eager singleton. The client and every listener are static and shared across instances;
     * only skuList belongs to each instance.
     */
    public static final BillingHelper INSTANCE = new BillingHelper();

    // 待查询的商品ID
    public ArrayList<String> skuList = new ArrayList<>();
    /**
     * While this is null, ensureConnected returns false, queryPurchases returns null and
     * QueryInAppTask sends no query.
     */
    public static BillingClient billingClient;
    public static PurchaseListener purchaseListener; // 回调
    public static FailureCallback failureCallback;
    public static PurchaseCallback purchaseCallback;
    public static BillingClient.Builder clientBuilder;


    /**
     * 检查是否安装了google服务
     *
     * @param mContext 上下文
     */
    public static boolean isPlayServicesAvailable(Context mContext) {
        // Returns true only when Play services report SUCCESS for the given context.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

        return googleApiAvailability != null && googleApiAvailability.isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS;
    }

    /**
     * Returns true only when the client is already ready. Otherwise it starts an asynchronous
     * connection and returns false at once. False therefore means the work is pending in
     * onBillingSetupFinished, not that it failed. A null client returns false without trying to
     * connect.
     */
    public boolean ensureConnected() {
        if (billingClient == null) {
            return false;
        }
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.a == 0) {
                        //连接成功
                        if (failureCallback != null) {
                            BillingContext.FailureCallbackImpl callback = (BillingContext.FailureCallbackImpl) failureCallback;
                        }
                        // The task runs only if this re-check finds the client ready. Otherwise
                        // ensureConnected starts another connection and the SKU query is skipped
                        // this time.
                        QueryInAppTask task = new QueryInAppTask(BillingHelper.this, skuList, "inapp");
                        if (BillingHelper.this.ensureConnected()) {
                            task.run();
                        }
                        // 获取已购订单列表
                        List<Purchase> googlePurchases = BillingHelper.this.queryPurchases();
                        if (purchaseListener != null && googlePurchases != null) {
                            ((OrderMapper.ProductListListener) purchaseListener).onProductsLoaded(googlePurchases);
                        }

                    } else {
                        if (failureCallback != null) {
                            BillingContext.FailureCallbackImpl callback = (BillingContext.FailureCallbackImpl) failureCallback;
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (failureCallback != null) {
                        BillingContext.FailureCallbackImpl callback = (BillingContext.FailureCallbackImpl) failureCallback;
                    }
                }
            });
            // The connection has only been requested, so callers see false even though it may
            // succeed shortly.
            return false;
        }
        return true;
    }


    /**
     * 回调接口
     */
    public interface PurchaseCallback {
    }

    public interface FailureCallback {
    }

    public interface PurchaseListener {
    }

    /**
     * 查询用户Google账号有没有支付成功的商品(未完成支付订单)
     *
     * @return List           IAP商品列表
     */
    public List<Purchase> queryPurchases() {
        // Runs synchronously. It returns the result's purchase list only when the client is ready
        // and the result's field a is 0. A client that is not ready triggers ensureConnected and
        // yields null, and that connection's setup handler calls this method again.
        if (billingClient != null) {
            if (!billingClient.isReady()) {
                ensureConnected();
            } else {
                Purchase.PurchasesResult purchaseResult = billingClient.queryPurchases("inapp");
                if (purchaseResult != null) {
                    BillingResult billingResult = purchaseResult.b;
                    if (billingResult.a == 0) {
                        return purchaseResult.a;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A static nested class, so it reads the static purchaseListener at the moment each update
     * arrives rather than when the listener was created.
     */
    static class PurchaseResponseListener implements PurchasesUpdatedListener {
        /**
         * 这里返回的是一个商品列表，可能有多笔购买支付成功的商品
         *
         * @param billingResult IAP订单结果
         * @param purchases     IAP商品列表
         */
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            // With no listener set, updates are dropped, including failures, so no failure string
            // is shown.
            if (purchaseListener == null) {
                return;
            }

            // Only a result with field a equal to 0 and a non-null list is submitted. A null list
            // with a equal to 0 takes the failure branch and shows google_inapp_failed through
            // f_2.g_2.Q.
            if (billingResult.a == 0
                    && purchases != null) {
                //向后台提交订单交易数据
                ((OrderMapper.ProductListListener) purchaseListener).onProductsLoaded(purchases);
            } else {
                OrderMapper.ProductListListener listener = (OrderMapper.ProductListListener) purchaseListener;
                // Handle any other error codes.
                f_2.g_2.Q(R.string.google_inapp_failed);
            }
        }
    }


    /**
     * An inner class, so it is created from a BillingHelper instance, as QueryInAppTask does. It
     * acts only when callback is non-null, the result's field a is 0 and the list is non-null.
     */
    public class PurchaseQueryListener implements SkuDetailsResponseListener {
        public PurchaseCallback callback;
        public String purchaseType;

        public PurchaseQueryListener(PurchaseCallback callback, String purchaseType) {
            this.callback = callback;
            this.purchaseType = purchaseType;
        }


        @Override
        public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> purchasesList) {
            if (callback == null) {
                return;
            }
            if (billingResult.a == 0
                    && purchasesList != null) {
                BillingContext.PurchaseCallbackImpl callbackImpl = (BillingContext.PurchaseCallbackImpl) callback;
                if ("inapp".equals(purchaseType)) {
                    // Replaces the context's list rather than merging into it. Types other than
                    // "inapp" are not stored.
                    callbackImpl.context.purchases = purchasesList;
                }
            } else {
                BillingContext.PurchaseCallbackImpl callbackImpl = (BillingContext.PurchaseCallbackImpl) callback;
            }
        }
    }

    /**
     * Passed to consumeAsync by OrderCallback. It discards the consume outcome.
     */
    public static class EmptyAckListener implements ConsumeResponseListener {
        @Override
        public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
        }
    }

}
