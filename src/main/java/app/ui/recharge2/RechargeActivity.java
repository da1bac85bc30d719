/*
 * Lets the user choose a payment method for one product picked on the gift grid. launch passes the
 * product, all product ids, the method list and a type as extras. initData decodes them, prepares
 * the shared billing client, runs the purchase queries, fills the method list and finally creates
 * the presenter. Tapping a method creates an order, and onOrderCreated routes it by method name:
 * googlepay starts the billing flow with the matching details, while codapay and payermax request
 * a URL that opens in WebActivity. Every failure callback dismisses the loading view and shows a
 * toast.
 */
package app.ui.recharge2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetor.blink.android.R;

import org.jetbrains.annotations.NotNull;

import app.model.request.CodaPayOrder;
import app.model.request.PayOrderRequest;
import app.model.request.PayermaxOrder;
import app.model.response.IdPair;
import app.model.response.Record;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.pay.billing.BillingManager;
import app.pay.billing.BillingState;
import app.pay.billing.PurchaseDispatcher;
import app.pay.billing.QueryPurchasesTask;
import app.ui.binding.PayBinding2;
import ui.pay.adapter.PayTypeAdapter;
import app.ui.payment.PaymentLogger;
import app.ui.recharge2.presenter.RechargePresenterImpl;
import app.ui.recharge2.presenter.RechargeView;
import app.util.AppUtils;
import h.a.a.a.c;
import h.a.a.a.f_2;
import h.a.a.a.j_2;
import h.a.a.a.l_2;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseMvpActivity<RechargePresenterImpl, PayBinding2> implements RechargeView {

    public PayTypeAdapter adapter;
    /**
     * Shared billing state taken from PurchaseDispatcher's holder. onOrderCreated reads its
     * activity, manager and skuDetailsList.
     */
    public BillingState billing;

    public ArrayList<String> productIds;
    public Record selectedProduct;

    /**
     * The four extra keys must match the ones initData reads. Passing zero for both transition
     * arguments turns off the opening animation.
     */
    public static void launch(Activity activity, String product, String productList, String payType, String type) {
        final Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("selectedProductJson", product);
        intent.putExtra("productIds", productList);
        intent.putExtra("payTypeList", payType);
        intent.putExtra("vipOrDiamondType", type);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void initView(@Nullable Bundle state) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.payTypeRecycler.setLayoutManager(mLayoutManager);
        binding.payTypeRecycler.setAdapter(adapter = new PayTypeAdapter());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter1, @NotNull View view, int position) {
                // Loading is shown here and is dismissed by whichever callback ends the order: a
                // failure, a URL result, or the googlepay branch.
                showLoading();
                final PayOrderRequest request = new PayOrderRequest();
                request.productId = selectedProduct.productId;
                // The row's name becomes payType, which onOrderCreated later compares, ignoring
                // case, against googlepay, codapay and payermax.
                request.payType = ((TimedIndexed) adapter.getData().get(position)).name;
                presenter.createOrder(request);
            }
        });
        billing = PurchaseDispatcher.Holder.INSTANCE.billingState;
    }

    @Override
    public void initData() {
        final String payType = getIntent().getStringExtra("payTypeList");
        selectedProduct = new Gson().fromJson(getIntent().getStringExtra("selectedProductJson"), Record.class);
        // The TypeToken keeps the ArrayList<String> element type that Java erases, so Gson builds
        // a list of strings.
        productIds = new Gson().fromJson(getIntent().getStringExtra("productIds"), new TypeToken<ArrayList<String>>() {}.getType());

        // The ids of every product on the grid become the billing manager's sku list before any
        // query runs.
        billing.manager.skuIds = productIds;
        BillingManager manager = BillingManager.INSTANCE;
        Activity activity = billing.activity;
        // create the billing client once, otherwise only re-attach the purchase listener
        if (BillingManager.billingClient == null) {
            // The second check inside the lock on BillingManager.INSTANCE stops two threads that
            // both passed the outer check from each building a client.
            synchronized (BillingManager.INSTANCE) {
                if (BillingManager.billingClient == null) {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    // Zero is ConnectionResult.SUCCESS. Without Play services no client is built,
                    // and a later googlepay order stops at its availability check or its client
                    // check.
                    if (availability != null && availability.isGooglePlayServicesAvailable(activity) == 0) {
                        c.a builder = c.d(activity);
                        // The builder is kept so that later visits can put a fresh
                        // PurchasesListener into it without building another client.
                        BillingManager.clientBuilder = builder;
                        builder.c = manager.new PurchasesListener();
                        builder.a = true;
                        BillingManager.billingClient = builder.a();
                    } else if (BillingManager.unavailableCallback != null
                            && (BillingState.UnavailableCallback) BillingManager.unavailableCallback == null) {
                        throw null;
                    }
                } else {
                    BillingManager.clientBuilder.c = manager.new PurchasesListener();
                }
            }
        } else {
            BillingManager.clientBuilder.c = manager.new PurchasesListener();
        }
        // query sku details and hand already owned purchases to the listener
        synchronized (BillingManager.INSTANCE) {
            if (manager.isReady()) {
                ArrayList<String> skuIds = manager.skuIds;
                QueryPurchasesTask task = new QueryPurchasesTask(manager, skuIds, "inapp");
                if (manager.isReady()) {
                    task.run();
                }
                // Owned purchases reach the dispatcher listener only when one is registered and
                // the query returned a list; otherwise they are dropped.
                List<j_2> purchases = manager.queryPurchases();
                if (BillingManager.listener != null && purchases != null) {
                    PurchaseDispatcher.Listener listener = (PurchaseDispatcher.Listener) BillingManager.listener;
                    listener.onPurchasesQueried(purchases);
                }
            }
        }

        System.out.println(productIds.size()+",size");
        getIntent().getStringExtra("vipOrDiamondType");
        if (!TextUtils.isEmpty(payType)) {
            // The method list is decoded only when the extra is non-empty. Otherwise the adapter
            // keeps the data it was created with.
            final List<TimedIndexed> data = new Gson().fromJson(payType, new TypeToken<List<TimedIndexed>>() {}.getType());
            adapter.y(data);
        }
        // the presenter attaches itself to this view
        new RechargePresenterImpl(this);
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public PayBinding2 createBinding() {
        return PayBinding2.inflate(getLayoutInflater());
    }

    public void onClick(View view) {
        // Tapping the backdrop or the close icon finishes the activity, and the overridden finish
        // also skips the exit animation.
        switch (view.getId()) {
            case R.id.rlt_root:
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void onPayUrlFailed(int message) {
        // Dismissed before the toast so the spinner started by the method tap does not stay up.
        dismissLoading();
        AppUtils.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void onCheckoutUrlFailed(int message) {
        dismissLoading();
        AppUtils.showToast(R.string.get_pay_url_failed);
    }

    /**
     * Both URL callbacks open the returned page in WebActivity and then dismiss loading. Both URL
     * failure callbacks show the same toast.
     */
    @Override
    public void onCheckoutUrl(String url) {
        WebActivity.start(this, url);
        dismissLoading();
    }

    @Override
    public void onCreateOrderFailed(int errCode) {
        dismissLoading();
        AppUtils.showToast(R.string.create_order_failed);
    }

    @Override
    public void onPayUrl(String url) {
        WebActivity.start(this, url);
        dismissLoading();
    }

    @Override
    public void onOrderCreated(IdPair pair, PayOrderRequest request) {
        // For googlepay, primaryId is the order id and secondaryId is the sku to buy. The other
        // methods use only primaryId.
        if (request.payType.equalsIgnoreCase("googlepay")) {
            dismissLoading();
            String orderId = pair.primaryId;
            String sku = pair.secondaryId;
            // Loading was already dismissed above, so each early exit below needs only its toast.
            if (!BillingManager.isGoogleAvailable(billing.activity)) {
                AppUtils.showToast(R.string.google_inapp_unavailable);
            } else if (billing.skuDetailsList != null) {
                l_2 details = null;
                // Linear search for the entry whose a() equals sku. With entries s1 and s2 and sku
                // s2, the second entry is picked. If nothing matches, the flow ends with the
                // failure toast.
                for (int i = 0; i < billing.skuDetailsList.size(); i++) {
                    l_2 candidate = billing.skuDetailsList.get(i);
                    if (sku.equals(candidate.a())) {
                        details = candidate;
                        break;
                    }
                }
                if (details == null) {
                    AppUtils.showToast(R.string.google_inapp_failed);
                    return;
                }
                BillingManager manager = billing.manager;
                Activity activity = billing.activity;
                // Without a built client the flow cannot start, so the method returns. The toast
                // appears only when a dispatcher listener is set.
                if (BillingManager.billingClient == null) {
                    if (BillingManager.listener != null) {
                        PurchaseDispatcher.Listener listener = (PurchaseDispatcher.Listener) BillingManager.listener;
                        AppUtils.showToast(R.string.google_inapp_failed);
                    }
                    return;
                }
                // When the manager is ready, the matched details and the order id go into the
                // params that are handed to the client along with the activity. Returning here
                // skips the not-ready toast below.
                if (manager.isReady()) {
                    f_2.a builder = f_2.a();
                    builder.b(details);
                    builder.a = orderId;
                    f_2 params = builder.a();
                    BillingManager.billingClient.c(activity, params);
                    return;
                }
                if (BillingManager.listener != null) {
                    PurchaseDispatcher.Listener listener = (PurchaseDispatcher.Listener) BillingManager.listener;
                    AppUtils.showToast(R.string.google_inapp_failed);
                }
            } else {
                AppUtils.showToast(R.string.google_inapp_failed);
            }
        } else if (request.payType.equalsIgnoreCase("codapay")) {
            final CodaPayOrder codaPayOrder = new CodaPayOrder();
            // Only the order id comes from the server reply, and mode and extra are set here. The
            // URL then arrives through one of the URL callbacks above.
            codaPayOrder.mode = 0;
            codaPayOrder.orderId = pair.primaryId;
            PaymentLogger.getInstance();
            codaPayOrder.extra = "";
            presenter.requestCodaPayUrl(codaPayOrder);
        } else if (request.payType.equalsIgnoreCase("payermax")) {
            // Built the same way as the codapay order, but with its own request type and presenter
            // call.
            final PayermaxOrder payermaxOrder = new PayermaxOrder();
            PaymentLogger.getInstance();
            payermaxOrder.extra = "";
            payermaxOrder.orderId = pair.primaryId;
            presenter.requestPayermaxUrl(payermaxOrder);
        }
    }
}
