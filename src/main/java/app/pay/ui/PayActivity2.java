/*
 * Shows the payment methods for one product picked on an earlier screen and starts payment with
 * the method chosen. launch passes the product, the ids of all listed products and the method list
 * as JSON string extras. initData decodes them, builds the shared billingClient or re-attaches its
 * purchases listener, queries product details and existing purchases, then fills the list. A row
 * callback asks the presenter for an order. onOrderCreated then either starts the in-app purchase
 * for the matching product details or requests a Codapay or Payermax order whose URL opens in
 * WebActivity.
 */
package app.pay.ui;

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

import app.billing.BillingManager;
import app.billing.ProductMapper;
import app.billing.PurchaseState;
import app.billing.QueryTask;
import app.model.request.CodapayOrder;
import app.model.request.PayOrderRequest;
import app.model.request.PayermaxOrder;
import app.model.response.IdPair;
import app.model.response.Record;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.navigation.PayNavigator;
import app.pay.presenter.PayPresenter;
import app.pay.presenter.PayPresenterImpl;
import app.pay.presenter.PayView;
import app.ui.binding.PayBinding2;
import app.ui.pay.adapter.PayTypeAdapter;
import h.a.a.a.j_2;
import h.a.a.a.l_2;
import h.d.a.c.a.g.c;

import java.util.ArrayList;
import java.util.List;

public class PayActivity2 extends BaseMvpActivity<PayBinding2, PayPresenter> implements PayView {

    /**
     * The product and id list must be JSON that Gson can read as a Record and an ArrayList of
     * strings, and payTypeList a JSON list of TimedIndexed; an empty payTypeList leaves the method
     * list unfilled. Passing 0, 0 to overridePendingTransition turns off the opening animation.
     */
    public static void launch(Activity activity, String selectedProductJson, String productIds, String payTypeList, String vipOrDiamondType) {
        Intent intent = new Intent(activity, PayActivity2.class);
        intent.putExtra("selectedProductJson", selectedProductJson);
        intent.putExtra("productIds", productIds);
        intent.putExtra("payTypeList", payTypeList);
        intent.putExtra("vipOrDiamondType", vipOrDiamondType);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Decoded in initData; its index becomes the productIndex of every order this screen creates.
     */
    public Record selectedProduct;
    /**
     * Ids of all products from the previous screen, also stored on the manager held by billing.
     */
    public ArrayList<String> productIds;
    public PayTypeAdapter adapter;
    /**
     * Shared state taken from the ProductMapper holder in initView; supplies the manager, the
     * activity used for billing calls and the loaded product details.
     */
    public PurchaseState billing;

    @Override
    public void initView(Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.payTypeRecycler.setLayoutManager(linearLayoutManager);
        adapter = new PayTypeAdapter();
        binding.payTypeRecycler.setAdapter(adapter);
        // On a row callback the loading view is shown and an order is requested for
        // selectedProduct with the pay type name at that position; the order callbacks below
        // dismiss loading again.
        adapter.i = new c() {
            @Override
            public void B0(h.d.a.c.a.d<?, ?> adapter, View view, int position) {
                showLoading();
                PayOrderRequest payOrderRequest = new PayOrderRequest();
                payOrderRequest.productIndex = selectedProduct.index;
                payOrderRequest.payType = ((TimedIndexed) PayActivity2.this.adapter.a_4.get(position)).name;
                presenter.createOrder(payOrderRequest);
            }
        };
        // initData reads billing.billingManager and billing.activity, so initView has to run
        // before it.
        billing = ProductMapper.Holder.instance.manager;
    }

    @Override
    public PayBinding2 createBinding() {
        return PayBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void finish() {
        super.finish();
        // Closing also skips the transition animation, matching launch.
        overridePendingTransition(0, 0);
    }

    @Override
    public void initData() {
        String payTypeListJson = getIntent().getStringExtra("payTypeList");

        String selectedProductJson = getIntent().getStringExtra("selectedProductJson");
        // The extra has to be present: Gson returns null for a null or empty string, and the row
        // callback reads selectedProduct.index.
        selectedProduct = new Gson().fromJson(selectedProductJson, Record.class);

        String productIdsJson = getIntent().getStringExtra("productIds");
        productIds = new Gson().fromJson(productIdsJson, new TypeToken<ArrayList<String>>() {
        }.getType());
        billing.billingManager.productIds = productIds;
        BillingManager manager = BillingManager.instance;
        Activity billingActivity = billing.activity;
        // Build the billing client once, or just re-attach the purchases listener
        if (BillingManager.billingClient == null) {
            // The null check is repeated inside the lock so two callers that both passed the outer
            // check cannot both build a client.
            synchronized (BillingManager.instance) {
                if (BillingManager.billingClient == null) {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    // A client is only built when Google Play services report SUCCESS (0) for
                    // billing.activity; otherwise billingClient stays null and the in-app path of
                    // onOrderCreated stops at its null check.
                    if (availability != null && availability.isGooglePlayServicesAvailable(billingActivity) == 0) {
                        h.a.a.a.c.a builder = h.a.a.a.c.d(billingActivity);
                        // The builder is kept so later calls can swap in a fresh PurchasesListener
                        // without building a new client, as the else branches do.
                        BillingManager.clientBuilder = builder;
                        builder.c = manager.new PurchasesListener(null);
                        builder.a = true;
                        BillingManager.billingClient = builder.a();
                    } else if (BillingManager.unavailableCallback != null
                            && (PurchaseState.UnavailableCallback) BillingManager.unavailableCallback == null) {
                        throw null;
                    }
                } else {
                    BillingManager.clientBuilder.c = manager.new PurchasesListener(null);
                }
            }
        } else {
            BillingManager.clientBuilder.c = manager.new PurchasesListener(null);
        }
        // Nothing is queried unless the manager reports ready; then in-app product details are
        // queried for manager.productIds and any existing purchases go to the registered listener.
        synchronized (BillingManager.instance) {
            if (manager.isReady()) {
                QueryTask queryTask = new QueryTask(manager, manager.productIds, "inapp");
                if (manager.isReady()) {
                    queryTask.run();
                }
                List<j_2> purchases = manager.queryPurchases();
                if (BillingManager.listener != null && purchases != null) {
                    ((ProductMapper.BillingCallback) BillingManager.listener).onPurchasesLoaded(purchases);
                }
            }
        }
        System.out.println(productIds.size() + ",size");

        String vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");
        // A missing or empty extra leaves the method list empty, so there is nothing to pick.
        if (!TextUtils.isEmpty(payTypeListJson)) {
            List<TimedIndexed> payTypeList = new Gson().fromJson(payTypeListJson, new TypeToken<List<TimedIndexed>>() {
            }.getType());
            adapter.y(payTypeList);
        }
        // Created last, once the list is filled, with this activity as its PayView.
        new PayPresenterImpl(this);
    }

    @Override
    public void onOrderCreated(IdPair idPair, PayOrderRequest request) {
        if (request.payType.equalsIgnoreCase("googlepay")) {
            // Loading is dismissed at once here because every outcome below is either a message or
            // the purchase flow itself.
            dismissLoading();
            String primaryId = idPair.primaryId;
            String secondaryId = idPair.secondaryId;
            if (!BillingManager.isAvailable(billing.activity)) {
                h.b.a.a.f_2.g_2.Q(R.string.google_inapp_unavailable);
            } else {
                // secondaryId selects the product details entry to buy. Example: with three loaded
                // entries and a match at index 1, the loop stops there; with no list or no match,
                // the purchase failed message shows.
                if (billing.skuDetailsList != null) {
                    l_2 skuDetails = null;
                    for (int i = 0; i < billing.skuDetailsList.size(); i++) {
                        l_2 details = billing.skuDetailsList.get(i);
                        if (secondaryId.equals(details.a())) {
                            skuDetails = details;
                            break;
                        }
                    }
                    if (skuDetails == null) {
                        h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                        return;
                    }
                    BillingManager manager = billing.billingManager;
                    Activity billingActivity = billing.activity;
                    // Without a built client no purchase can start; the failure message shows only
                    // when a listener is registered.
                    if (BillingManager.billingClient == null) {
                        BillingManager.BillingListener listener = BillingManager.listener;
                        if (listener != null) {
                            ProductMapper.BillingCallback callback = (ProductMapper.BillingCallback) listener;
                            h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                        }
                        return;
                    }
                    // The purchase flow starts from billing.activity, with the matched details and
                    // the order's primaryId placed in the params.
                    if (manager.isReady()) {
                        h.a.a.a.f_2.a paramsBuilder = h.a.a.a.f_2.a();
                        paramsBuilder.b(skuDetails);
                        paramsBuilder.a = primaryId;
                        h.a.a.a.f_2 params = paramsBuilder.a();
                        BillingManager.billingClient.c(billingActivity, params);
                        return;
                    }
                    BillingManager.BillingListener listener = BillingManager.listener;
                    if (listener != null) {
                        ProductMapper.BillingCallback callback = (ProductMapper.BillingCallback) listener;
                        h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                    }
                    return;
                }
                h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
            }
        } else if (request.payType.equalsIgnoreCase("codapay")) {
            // Codapay and Payermax orders both carry the new order's primaryId and an empty
            // remark; loading is dismissed only by the URL and failure callbacks below.
            CodapayOrder codapayOrder = new CodapayOrder();
            codapayOrder.type = 0;
            codapayOrder.orderId = idPair.primaryId;
            PayNavigator.prepare();
            codapayOrder.remark = "";
            presenter.createCodapayOrder(codapayOrder);
        } else if (request.payType.equalsIgnoreCase("payermax")) {
            PayermaxOrder orderRequest = new PayermaxOrder();
            PayNavigator.prepare();
            orderRequest.remark = "";
            orderRequest.orderId = idPair.primaryId;
            presenter.createPayermaxOrder(orderRequest);
        }
    }

    @Override
    public void onPayermaxUrl(String url) {
        // The web page is started before loading is dismissed; onCodapayUrl does the same.
        WebActivity.start(this, url);
        dismissLoading();
    }

    @Override
    public void onPayermaxFailed(int code) {
        // The failure code is not shown; every failed URL request gets the same message.
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.get_pay_url_failed);
    }

    @Override
    public void onCodapayUrl(String url) {
        WebActivity.start(this, url);
        dismissLoading();
    }

    @Override
    public void onCodapayFailed(int code) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.get_pay_url_failed);
    }

    @Override
    public void onCreateOrderFailed(int code) {
        // Any order creation failure gets one fixed message, whatever its code.
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.create_order_failed);
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    /**
     * The root area and the close icon both close the screen through finish, so without animation;
     * other views do nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.rlt_root) {
            finish();
        } else if (view.getId() == R.id.iv_close) {
            finish();
        } else {
            view.getId();
        }
    }

}
