/*
 * Lets the user pick a payment method for one product and carries that choice through to payment.
 * launch passes four strings as extras; initData parses the product and product id list, points
 * the shared BillingManager at those ids, builds or refreshes the Google billing client, queries
 * existing purchases, fills the pay type list and constructs the presenter. A tap on a pay type
 * asks the presenter to create an order; submitPayment then starts the Google billing flow or asks
 * for a Codapay or PayerMax URL, which the URL callbacks open in WebPageActivity.
 */
package app.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetor.blink.android.R;

import app.model.request.CodapayOrder;
import app.model.request.PayOrderRequest;
import app.model.request.PayermaxOrder;
import app.model.response.IdPair;
import app.model.response.Record;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.pay.PayHelper;
import app.ui.binding.PayBinding2;
import app.vip.PayPresenter;
import app.vip.PayPresenterImpl;
import app.vip.PayView;
import app.vip.adapter.PayTypeAdapter;
import app.vip.billing.BillingHolder;
import app.vip.billing.BillingManager;
import app.vip.billing.OrderSubmitter;
import app.vip.billing.PurchaseQueryTask;
import h.a.a.a.j_2;
import h.a.a.a.l_2;
import h.b.a.a.f_2.g_2;
import h.d.a.c.a.d;
import h.d.a.c.a.g.c;

import java.util.ArrayList;
import java.util.List;

public class PayActivity2 extends BaseMvpActivity implements PayView {

    /**
     * Shared holder taken from OrderSubmitter.Holder in initView; initData and submitPayment read
     * its manager and activity, so initView has to run before either.
     */
    public BillingHolder billingHelper;
    public Record selectedProduct;
    public PayTypeAdapter paymentAdapter;
    /**
     * The extra keys written here are the ones initData reads back; passing 0, 0 to
     * overridePendingTransition turns off the opening animation, and finish does the same on
     * closing.
     */
    public static void launch(Activity activity, String selectedProduct, String productIds, String payTypeList, String vipOrDiamondType) {
        Intent intent = new Intent(activity, PayActivity2.class);
        intent.putExtra("selectedProductJson", selectedProduct);
        intent.putExtra("productIds", productIds);
        intent.putExtra("payTypeList", payTypeList);
        intent.putExtra("vipOrDiamondType", vipOrDiamondType);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public ViewBinding createBinding() {
        return PayBinding2.inflate(getLayoutInflater());
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ((PayBinding2) binding).payTypeRecycler.setLayoutManager(manager);
        paymentAdapter = new PayTypeAdapter();
        ((PayBinding2) binding).payTypeRecycler.setAdapter(paymentAdapter);
        // Loading shown on a tap is dismissed by onCreateOrderFailed, by the Google branch of
        // submitPayment, or by the URL callbacks.
        paymentAdapter.i = new c() {
            @Override
            public void B0(d<?, ?> adapter, View view, int position) {
                // Start payment process
                showLoading();
                final PayOrderRequest request = new PayOrderRequest();
                request.productId = selectedProduct.productId;
                // submitPayment compares a request's payType, ignoring case, with googlepay,
                // codapay and payermax; a payType matching none of them makes submitPayment do
                // nothing.
                request.payType = ((TimedIndexed) paymentAdapter.a_4.get(position)).name;
                ((PayPresenter) presenter).createOrder(request);
            }
        };

        billingHelper = OrderSubmitter.Holder.INSTANCE.billingHolder;
    }

    @Override
    public void initData() {
        final String payTypeList = getIntent().getStringExtra("payTypeList");
        selectedProduct = new Gson().fromJson(getIntent().getStringExtra("selectedProductJson"),
                Record.class);

        // Prepare for confirm payment
        productIds = new Gson().fromJson(getIntent().getStringExtra("productIds"),
                new TypeToken<ArrayList<String>>(){}.getType());
        BillingHolder holder = billingHelper;
        // The parsed ids become the manager's purchasedSkus, which the purchase query below reads
        // back as the in-app ids to look up.
        holder.manager.purchasedSkus = productIds;
        BillingManager manager = BillingManager.INSTANCE;
        Activity activity = holder.activity;
        // Create the billing client once, otherwise only refresh its purchase listener
        if (BillingManager.billingClient == null) {
            synchronized (BillingManager.INSTANCE) {
                if (BillingManager.billingClient == null) {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) only when
                    // Play services can be used; otherwise no client is built here.
                    if (availability != null && availability.isGooglePlayServicesAvailable(activity) == 0) {
                        h.a.a.a.c.a clientBuilder = h.a.a.a.c.d(activity);
                        BillingManager.builder = clientBuilder;
                        clientBuilder.c = manager.new UpdateListener();
                        clientBuilder.a = true;
                        BillingManager.billingClient = clientBuilder.a();
                    } else if (BillingManager.unavailableListener != null
                            && (BillingHolder.Listener) BillingManager.unavailableListener == null) {
                        throw null;
                    }
                } else {
                    BillingManager.builder.c = manager.new UpdateListener();
                }
            }
        } else {
            BillingManager.builder.c = manager.new UpdateListener();
        }
        // Query the known products and hand over existing purchases
        synchronized (BillingManager.INSTANCE) {
            if (manager.isConnected()) {
                ArrayList<String> skuIds = manager.purchasedSkus;
                PurchaseQueryTask task = new PurchaseQueryTask(manager, skuIds, "inapp");
                if (manager.isConnected()) {
                    task.run();
                }
                // Existing purchases reach the OrderSubmitter listener only when both the listener
                // and the result are non-null.
                List<j_2> purchases = manager.queryPurchases();
                if (BillingManager.purchaseListener != null && purchases != null) {
                    ((OrderSubmitter.Listener) BillingManager.purchaseListener).onPurchases(purchases);
                }
            }
        }
        System.out.println(productIds.size() + "," + "size" );
        final String vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");

        // TextUtils.isEmpty also covers a null extra, which arrives when ProductListActivity never
        // received units; the pay type list then stays empty and nothing can be tapped.
        if (!TextUtils.isEmpty(payTypeList)) {
            List<TimedIndexed> data = new Gson().fromJson(payTypeList, new TypeToken<List<TimedIndexed>>(){}.getType());
            paymentAdapter.y(data);
        }

        new PayPresenterImpl(this);
    }

    public ArrayList<String> productIds;

    /**
     * The root area and the close icon both finish the screen; any other view id does nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.rlt_root) {
            finish();
        } else if (v.getId() == R.id.iv_close) {
            finish();
        } else {
            v.getId();
        }
    }

    @Override
    public void submitPayment(IdPair orderIds, PayOrderRequest request) {
        // Google branch: primaryId is the order id placed in the billing flow and secondaryId is
        // the sku looked up in holder.skuDetailsList; loading is dismissed at once, whereas the
        // URL branches keep it until a URL callback.
        if (request.payType.equalsIgnoreCase("googlepay")) {
            dismissLoading();
            //进入google支付
            BillingHolder holder = billingHelper;
            String orderId = orderIds.primaryId;
            String skuId = orderIds.secondaryId;
            if (!BillingManager.isGooglePlayAvailable(holder.activity)) {
                g_2.Q(R.string.google_inapp_unavailable);
            } else if (holder.skuDetailsList != null) {
                l_2 skuDetails = null;
                // Takes the first entry whose a() equals skuId; with no match google_inapp_failed
                // is reported and the method stops.
                for (int i = 0; i < holder.skuDetailsList.size(); i++) {
                    l_2 item = holder.skuDetailsList.get(i);
                    if (skuId.equals(item.a())) {
                        skuDetails = item;
                        break;
                    }
                }
                if (skuDetails == null) {
                    g_2.Q(R.string.google_inapp_failed);
                    return;
                }
                BillingManager manager = holder.manager;
                Activity activity = holder.activity;
                // Without a billing client, google_inapp_failed is reported only when a purchase
                // listener is registered, and the method returns either way; a disconnected
                // manager further down gets the same listener-dependent failure.
                if (BillingManager.billingClient == null) {
                    if (BillingManager.purchaseListener != null) {
                        OrderSubmitter.Listener listener = (OrderSubmitter.Listener) BillingManager.purchaseListener;
                        g_2.Q(R.string.google_inapp_failed);
                    }
                    return;
                }
                // When connected, the flow parameters carry the matched sku details and the order
                // id, and the flow is launched on holder.activity.
                if (manager.isConnected()) {
                    h.a.a.a.f_2.a flowBuilder = h.a.a.a.f_2.a();
                    flowBuilder.b(skuDetails);
                    flowBuilder.a = orderId;
                    h.a.a.a.f_2 flowParams = flowBuilder.a();
                    BillingManager.billingClient.c(activity, flowParams);
                    return;
                }
                if (BillingManager.purchaseListener != null) {
                    OrderSubmitter.Listener listener = (OrderSubmitter.Listener) BillingManager.purchaseListener;
                    g_2.Q(R.string.google_inapp_failed);
                }
            } else {
                g_2.Q(R.string.google_inapp_failed);
            }

        } else if (request.payType.equalsIgnoreCase("codapay")) {
            //进入codapay支付
            CodapayOrder codapayOrder = new CodapayOrder();
            // Codapay and PayerMax requests carry only primaryId as the order id; secondaryId is
            // used by the Google branch alone.
            codapayOrder.type = 0;
            codapayOrder.orderId = orderIds.primaryId;
            PayHelper.prepare();
            codapayOrder.extra = "";
            ((PayPresenter) presenter).requestCodapayUrl(codapayOrder);
        } else if (request.payType.equalsIgnoreCase("payermax")) {
            //进入payermax支付
            PayermaxOrder payermaxOrder = new PayermaxOrder();
            PayHelper.prepare();
            payermaxOrder.extra =  "";
            payermaxOrder.orderId = orderIds.primaryId;
            ((PayPresenter) presenter).requestPayermaxUrl(payermaxOrder);
        }
    }

    /**
     * The failure code is not shown; every create-order failure gets the same message.
     */
    @Override
    public void onCreateOrderFailed(int code) {
        dismissLoading();
        g_2.Q(R.string.create_order_failed);
    }

    /**
     * Both URL callbacks open the page and then dismiss loading; the failure and error callbacks
     * below are handled identically.
     */
    @Override
    public void onPayUrlReady(String url) {
        WebPageActivity.start(this, url);
        dismissLoading();
    }

    @Override
    public void onPayUrlFailed(int code) {
        dismissLoading();
        g_2.Q(R.string.get_pay_url_failed);
    }

    @Override
    public void onPayUrlError(int code) {
        dismissLoading();
        g_2.Q(R.string.get_pay_url_failed);
    }

    @Override
    public void onRedirectUrlReady(String url) {
        WebPageActivity.start(this, url);
        dismissLoading();
    }
}
