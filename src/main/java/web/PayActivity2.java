/*
 * Payment sheet for one product, opened by start with JSON extras for the product, the full
 * product id list and the pay methods. initData parses them, points the shared billing helper at
 * the ids, builds or rebinds the billing client and, once it is ready, queries product details and
 * existing purchases. Tapping a pay method shows loading and asks the presenter for an order. The
 * answer arrives in startPay, which launches the billing flow for googlepay, or asks for a codapay
 * or payermax order whose URL opens in WebActivity.
 */
package web;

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
import h.d.a.c.a.BaseQuickAdapter;
import h.d.a.c.a.g.c;

import app.model.request.CodapayOrder;
import app.model.request.PayOrderRequest;
import app.model.request.PayermaxOrder;
import app.model.response.IdPair;
import app.model.response.Record;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.PayBinding2;
import adapter.PayTypeAdapter;
import billing.BillingHelper;
import billing.BillingHolder;
import billing.PurchaseHandler;
import web.billing.QuerySkuDetailsTask;
import web.presenter.PayPresenter;
import web.presenter.PayPresenterImpl;
import web.presenter.PayView;
import web.util.PayUtils;

import java.util.ArrayList;
import java.util.List;

public class PayActivity2 extends BaseMvpActivity implements PayView {
    public PayTypeAdapter payAdapter;
    /**
     * Parsed in initData and read by the pay-method click handler for the order's product id, so
     * it must be set before any tap.
     */
    public Record selectedProduct;
    public ArrayList<String> productIds;
    /**
     * Taken from PurchaseHandler's holder in initView. initData and startPay both use it, so
     * initView must run first.
     */
    public BillingHolder billingHelper;

    /**
     * The extra keys here must match the ones read in initData; the fifth argument travels as
     * vipOrDiamondType. This method and finish both pass 0, 0, so the sheet opens and closes
     * without animation.
     */
    public static void start(Activity activity, String itemJson, String productIds, String payTypeJson, String otherJson) {
        Intent intent = new Intent(activity, PayActivity2.class);
        intent.putExtra("selectedProductJson", itemJson);
        intent.putExtra("productIds", productIds);
        intent.putExtra("payTypeList", payTypeJson);
        intent.putExtra("vipOrDiamondType", otherJson);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ((PayBinding2) binding).payTypeRecycler.setLayoutManager(manager);
        payAdapter = new PayTypeAdapter();
        ((PayBinding2) binding).payTypeRecycler.setAdapter(payAdapter);
        // Tap on a pay method: the tapped row's name becomes the order's payType. For example, a
        // row named googlepay later routes startPay to the billing branch. Loading stays up until
        // a presenter callback dismisses it.
        payAdapter.i = new c() {
            @Override
            public void B0(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                showLoading();
                PayOrderRequest request = new PayOrderRequest();
                request.productId = selectedProduct.index;
                request.payType = ((TimedIndexed) payAdapter.a_4.get(position)).name;
                ((PayPresenter) presenter).createOrder(request);
            }
        };
        billingHelper = PurchaseHandler.Holder.INSTANCE.billingHolder;
    }

    @Override
    public f.b0.a createBinding() {
        return PayBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void initData() {
        String payTypes = getIntent().getStringExtra("payTypeList");
        Gson gson = new Gson();
        selectedProduct = gson.fromJson(getIntent().getStringExtra("selectedProductJson"), Record.class);
        productIds = (ArrayList<String>) gson.fromJson(getIntent().getStringExtra("productIds"), new TypeToken<ArrayList<String>>() {
        }.getType());
        BillingHolder holder = billingHelper;
        // The ids reach the shared helper before the details query below, which reads
        // helper.productIds.
        holder.helper.productIds = productIds;
        BillingHelper helper = BillingHelper.INSTANCE;
        Activity activity = holder.activity;
        // Build the billing client once; afterwards only its purchase listener is replaced
        if (BillingHelper.billingClient == null) {
            synchronized (BillingHelper.INSTANCE) {
                // Checked again under the lock so two callers racing past the outer check do not
                // both build a client.
                if (BillingHelper.billingClient == null) {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    // Building is skipped unless Play services report 0 (success). In that case
                    // the client stays null and the next call tries again.
                    if (availability != null && availability.isGooglePlayServicesAvailable(activity) == 0) {
                        h.a.a.a.c.a builder = h.a.a.a.c.d(activity);
                        // The builder is kept so later calls can set a new PurchasesUpdatedHandler
                        // on it without rebuilding the client.
                        BillingHelper.clientBuilder = builder;
                        builder.c = helper.new PurchasesUpdatedHandler();
                        builder.a = true;
                        BillingHelper.billingClient = builder.a();
                    }
                } else {
                    BillingHelper.clientBuilder.c = helper.new PurchasesUpdatedHandler();
                }
            }
        } else {
            BillingHelper.clientBuilder.c = helper.new PurchasesUpdatedHandler();
        }
        // Only a ready helper is queried. Details for productIds of type inapp are fetched
        // synchronously through task.run. Existing purchases then go to the listener when both the
        // listener and the list are non-null.
        synchronized (BillingHelper.INSTANCE) {
            if (helper.isReady()) {
                QuerySkuDetailsTask task = new QuerySkuDetailsTask(helper, helper.productIds, "inapp");
                if (helper.isReady()) {
                    task.run();
                }
                List<j_2> purchases = helper.queryPurchases();
                if (BillingHelper.purchasesListener != null && purchases != null) {
                    ((PurchaseHandler.BillingCallback) BillingHelper.purchasesListener).onPurchasesQueried(purchases);
                }
            }
        }
        System.out.println(productIds.size() + ",size");
        String vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");
        // With no pay-type extra the adapter stays empty, and no method can be tapped.
        if (!TextUtils.isEmpty(payTypes)) {
            List<TimedIndexed> payTypeList = new Gson().fromJson(payTypes, new TypeToken<List<TimedIndexed>>() {
            }.getType());
            payAdapter.y(payTypeList);
        }
        new PayPresenterImpl(this);
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    /**
     * Routes by payType, ignoring case; any other value does nothing here. In all three branches
     * pair.primaryId is the order id.
     */
    @Override
    public void startPay(IdPair pair, PayOrderRequest order) {
        if (order.payType.equalsIgnoreCase("googlepay")) {
            dismissLoading();
            BillingHolder holder = billingHelper;
            String orderId = pair.primaryId;
            String productId = pair.secondaryId;
            if (!BillingHelper.isPlayServicesAvailable(holder.activity)) {
                h.b.a.a.f_2.g_2.Q(R.string.google_inapp_unavailable);
                return;
            }
            if (holder.skuDetailsList != null) {
                l_2 skuDetails = null;
                // Linear search for the details whose id equals pair.secondaryId. For example,
                // with details for ids A and B and productId B, the search stops at the second
                // entry.
                for (int i = 0; i < holder.skuDetailsList.size(); i++) {
                    l_2 candidate = holder.skuDetailsList.get(i);
                    if (productId.equals(candidate.a())) {
                        skuDetails = candidate;
                        break;
                    }
                }
                if (skuDetails == null) {
                    h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                    return;
                }
                BillingHelper helper = holder.helper;
                Activity activity = holder.activity;
                // Whether the client is missing or not ready, the failure message appears only
                // when a purchases listener is set.
                if (BillingHelper.billingClient == null) {
                    if (BillingHelper.purchasesListener != null) {
                        h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                    }
                    return;
                }
                if (helper.isReady()) {
                    h.a.a.a.f_2.a builder = h.a.a.a.f_2.a();
                    builder.b(skuDetails);
                    builder.a = orderId;
                    h.a.a.a.f_2 flowParams = builder.a();
                    BillingHelper.billingClient.c(activity, flowParams);
                    return;
                }
                if (BillingHelper.purchasesListener != null) {
                    h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                }
                return;
            }
            h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
        } else if (order.payType.equalsIgnoreCase("codapay")) {
            // Codapay gets a follow-up order on channel 0, with the same order id and an empty
            // extra. PayUtils.prepare runs before the extra is set.
            CodapayOrder codapayOrder = new CodapayOrder();
            codapayOrder.channel = 0;
            codapayOrder.orderId = pair.primaryId;
            PayUtils.prepare();
            codapayOrder.extra = "";
            ((PayPresenter) presenter).createCodapayOrder(codapayOrder);
        } else if (order.payType.equalsIgnoreCase("payermax")) {
            PayermaxOrder payermaxOrder = new PayermaxOrder();
            PayUtils.prepare();
            payermaxOrder.extra = "";
            payermaxOrder.orderId = pair.primaryId;
            ((PayPresenter) presenter).createPayermaxOrder(payermaxOrder);
        }
    }

    /**
     * Both URL callbacks open the returned page in WebActivity and then dismiss loading.
     */
    @Override
    public void onOrderCreated(String payUrl) {
        WebActivity.launch(this, payUrl);
        dismissLoading();
    }

    @Override
    public void onOrderFailed(int status) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.create_order_failed);
    }

    @Override
    public void onPayUrlReceived(String url) {
        WebActivity.launch(this, url);
        dismissLoading();
    }

    @Override
    public void onPayUrlFailed(int status) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.get_pay_url_failed);
    }

    @Override
    public void onPayFailed(int status) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.get_pay_url_failed);
    }

    public void onClick(View view) {
        // Taps on the root area and on the close icon both close the sheet; other ids do nothing.
        if (view.getId() == R.id.rlt_root) {
            finish();
        } else if (view.getId() == R.id.iv_close) {
            finish();
        } else {
            view.getId();
        }
    }
}
