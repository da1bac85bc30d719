/*
 * Shows the pay types for one chosen product and starts payment with the one the user taps. start
 * packs the product JSON, the product id list, the pay-type JSON and a type string into intent
 * extras. initData parses them, readies the shared billing client and fills the pay-type list. A
 * row tap shows loading and asks the presenter to create an order. pay, a PaymentView callback,
 * gets an IdPair and the request, and either drives the billing client directly or hands an order
 * to the presenter. URL callbacks open WebViewActivity, and error callbacks dismiss loading and
 * pass a message string to Q.
 */
package app.product.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetor.blink.android.R;

import h.a.a.a.j_2;
import h.a.a.a.l_2;
import h.d.a.c.a.d;
import h.d.a.c.a.g.c;
import app.product.presenter.PaymentPresenter;
import app.product.presenter.PaymentPresenterImpl;
import app.product.presenter.PaymentView;
import app.config.ConfigHelper;
import app.model.request.CodapayOrder;
import app.model.request.PayOrderRequest;
import app.model.request.PayermaxOrder;

import app.mvp.presenter.BaseMvpActivity;
import app.model.response.IdPair;
import app.model.response.Record;
import app.model.response.TimedIndexed;
import app.billing2.BillingHolder;
import app.billing2.BillingManager;
import app.billing2.ProductSyncHelper;
import app.billing2.PurchaseTask;
import app.ui.binding.PayBinding2;
import app.ui.pay.adapter3.PayTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseMvpActivity<PayBinding2, PaymentPresenter> implements PaymentView {
    /**
     * Both this method and finish pass 0, 0 to overridePendingTransition, so the screen opens and
     * closes with no animation. All four values travel as string extras and are read back under
     * the same keys in initData.
     */
    public static void start(Activity activity,String selectedProduct, String productIds, String payTypeList, String vipOrDiamondType) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("selectedProductJson", selectedProduct);
        intent.putExtra("productIds", productIds);
        intent.putExtra("payTypeList", payTypeList);
        intent.putExtra("vipOrDiamondType", vipOrDiamondType);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
    /**
     * Rows of pay types. Its a_4 list is indexed by the tapped position to find the chosen type's
     * name.
     */
    public PayTypeAdapter adapter;
    public Record selectedProduct;
    public ArrayList<String> productIds;
    /**
     * Taken from the ProductSyncHelper holder singleton in initView. Its billing and activity
     * fields are used by both initData and pay.
     */
    public BillingHolder billingManager;

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        binding.payTypeRecycler.setLayoutManager(layoutManager);
        adapter = new PayTypeAdapter();
        binding.payTypeRecycler.setAdapter(adapter);
        // The tapped row's name becomes the request's payType and the product's index its
        // productIndex. Loading is shown first and is only dismissed later, by pay or by one of
        // the callbacks.
        adapter.i = new c() {
            @Override
            public void B0(d<?, ?> adapter, View view, int position) {
                showLoading();
                PayOrderRequest request = new PayOrderRequest();
                request.productIndex = selectedProduct.index;
                request.payType = PaymentActivity.this.adapter.a_4.get(position).name;
                presenter.createOrder(request);
            }
        };
        billingManager = ProductSyncHelper.Holder.INSTANCE.billing;
    }

    @Override
    public PayBinding2 createBinding() {
        return PayBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void initData() {
        // Reads billingManager and adapter, which initView assigns, so this method depends on
        // initView having run first.
        String payTypeList = getIntent().getStringExtra("payTypeList");
        PaymentActivity.this.selectedProduct = new Gson().fromJson(getIntent().getStringExtra("selectedProductJson"), Record.class);
        productIds = new Gson().fromJson(getIntent().getStringExtra("productIds"), new TypeToken<ArrayList<String>>() {}.getType());
        BillingHolder holder = this.billingManager;
        // The parsed ids are placed on the billing object before the client is built or the
        // purchase task runs.
        holder.billing.productIds = productIds;
        BillingManager billing = BillingManager.instance;
        Activity activity = holder.activity;
        if (billing == null) {
            throw null;
        }
        // Build the billing client once; otherwise only attach a new purchase listener
        if (BillingManager.billingClient == null) {
            // The second null check inside the lock keeps two callers that both saw a null client
            // from building it twice.
            synchronized (BillingManager.instance) {
                if (BillingManager.billingClient == null) {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    // A result of 0 is ConnectionResult.SUCCESS. When Play services are not
                    // available, no client is built here.
                    if (availability != null && availability.isGooglePlayServicesAvailable(activity) == 0) {
                        h.a.a.a.c.a builder = h.a.a.a.c.d(activity);
                        BillingManager.clientBuilder = builder;
                        builder.c = billing.new PurchaseUpdateListener(null);
                        builder.a = true;
                        BillingManager.billingClient = builder.a();
                    } else if (BillingManager.playServicesCallback != null
                            && (BillingHolder.PlayServicesCallback) BillingManager.playServicesCallback == null) {
                        throw null;
                    }
                } else {
                    BillingManager.clientBuilder.c = billing.new PurchaseUpdateListener(null);
                }
            }
        } else {
            BillingManager.clientBuilder.c = billing.new PurchaseUpdateListener(null);
        }
        // Runs only when the billing object reports ready. It runs a PurchaseTask for the stored
        // ids with type "inapp", then hands any non-null result of queryPurchases to the
        // registered listener. That listener must be a ProductSyncHelper.PurchaseCallback, or the
        // cast throws.
        synchronized (BillingManager.instance) {
            if (billing.isReady()) {
                ArrayList<String> ids = billing.productIds;
                PurchaseTask task = new PurchaseTask(billing, ids, "inapp");
                if (billing.isReady()) {
                    task.run();
                }
                List<j_2> purchases = billing.queryPurchases();
                if (BillingManager.billingListener != null && purchases != null) {
                    BillingManager.BillingListener listener = BillingManager.billingListener;
                    ((ProductSyncHelper.PurchaseCallback) listener).onPurchases(purchases);
                }
            }
        }
        System.out.println(productIds.size() + ",size");
        String vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");
        // TextUtils.isEmpty is true for a missing extra as well as an empty one, and either case
        // leaves the adapter untouched.
        if (!TextUtils.isEmpty(payTypeList)) {
            List<TimedIndexed> payTypes = new Gson().fromJson(payTypeList, new TypeToken<List<TimedIndexed>>() {}.getType());
            adapter.y(payTypes);
        }
        new PaymentPresenterImpl(this);
    }

    /**
     * Opens the URL in WebViewActivity before dismissing loading. onPayUrlSuccess does the same.
     */
    @Override
    public void onPayUrl(String payUrl) {
        WebViewActivity.startWithUrl(this, payUrl);
        dismissLoading();
    }


    /**
     * Tapping either rlt_root or iv_close goes through the overridden finish, so the screen closes
     * without animation. Any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_root:
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void pay(final IdPair productIndex, final PayOrderRequest request) {
        if (request.payType.equalsIgnoreCase("googlepay")) {
            // Only this branch dismisses loading at once. The other two keep it until a URL or
            // error callback arrives.
            dismissLoading();
            BillingHolder holder = this.billingManager;
            String primaryId = productIndex.primaryId;
            String secondaryId = productIndex.secondaryId;
            // Without Play services, Q gets google_inapp_unavailable and nothing else happens.
            if (!BillingManager.isPlayServicesAvailable(holder.activity)) {
                h.b.a.a.f_2.g_2.Q(R.string.google_inapp_unavailable);
            } else {
                // A null skuDetailsList falls through to the google_inapp_failed call after this
                // block.
                if (holder.skuDetailsList != null) {
                    l_2 skuDetails = null;
                    // Picks the first entry whose a() equals secondaryId. The IdPair's primaryId
                    // is used later as field a of the flow parameters.
                    for (int i = 0; i < holder.skuDetailsList.size(); i++) {
                        l_2 candidate = holder.skuDetailsList.get(i);
                        if (secondaryId.equals(candidate.a())) {
                            skuDetails = candidate;
                            break;
                        }
                    }
                    if (skuDetails == null) {
                        h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                        return;
                    }
                    BillingManager billing = holder.billing;
                    Activity activity = holder.activity;
                    if (billing == null) {
                        throw null;
                    }
                    // When there is no client, or the client is not ready, google_inapp_failed is
                    // passed to Q only if a billing listener is registered. Otherwise the tap ends
                    // with no message.
                    if (BillingManager.billingClient == null) {
                        BillingManager.BillingListener listener = BillingManager.billingListener;
                        if (listener != null) {
                            ProductSyncHelper.PurchaseCallback callback = (ProductSyncHelper.PurchaseCallback) listener;
                            h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                        }
                        return;
                    }
                    if (billing.isReady()) {
                        // The matched entry and primaryId go into the parameters that
                        // billingClient.c receives along with the holder's activity.
                        h.a.a.a.f_2.a paramsBuilder = h.a.a.a.f_2.a();
                        paramsBuilder.b(skuDetails);
                        paramsBuilder.a = primaryId;
                        h.a.a.a.f_2 flowParams = paramsBuilder.a();
                        BillingManager.billingClient.c(activity, flowParams);
                        return;
                    }
                    BillingManager.BillingListener listener = BillingManager.billingListener;
                    if (listener != null) {
                        ProductSyncHelper.PurchaseCallback callback = (ProductSyncHelper.PurchaseCallback) listener;
                        h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                    }
                    return;
                }
                h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
            }
         } else if (request.payType.equalsIgnoreCase("codapay")) {
            // Both remaining types send primaryId as the order id to the presenter, and both call
            // ConfigHelper.prepare first.
            CodapayOrder order = new CodapayOrder();
            order.type = 0;
            order.orderId = productIndex.primaryId;
            ConfigHelper.prepare();
            order.token = "";
            presenter.payWithCodapay(order);
        } else if (request.payType.equalsIgnoreCase("payermax")) {
            PayermaxOrder order = new PayermaxOrder();
            ConfigHelper.prepare();
            order.token = "";
            order.orderId = productIndex.primaryId;
            presenter.payWithPayermax(order);
        }
    }


    @Override
    public void onPayUrlError(int error) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.get_pay_url_failed);
    }

    @Override
    public void onPayUrlSuccess(String payLink) {
        WebViewActivity.startWithUrl(this, payLink);
        dismissLoading();
    }
    @Override
    public void onPayError(int result) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.get_pay_url_failed);
    }
    @Override
    public void onCreateOrderError(int error) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.create_order_failed);
    }
    @Override
    public boolean needPageState() {
        return true;
    }
}
