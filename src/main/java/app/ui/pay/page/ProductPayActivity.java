/*
 * Shows the payment methods for one chosen recharge item and starts an order for the method the
 * user taps. launch carries the item, the ids of all items and the pay-type list as string extras.
 * initData parses them, gives the ids to the billing manager, makes sure a Google billing client
 * exists, replays owned purchases, fills the pay-type list and creates the presenter. A tap asks
 * the presenter for an order, and onPay routes the returned ids by pay-type name. initData reads
 * billingHelper, so initView must run first.
 */
package app.ui.pay.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetor.blink.android.R;

import app.model.request.CodaPayRequest;
import app.model.request.PayOrderRequest;
import app.model.request.PayermaxOrder;
import app.model.response.IdPair;
import app.model.response.Record;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.PayBinding2;
import app.ui.pay.adapter2.PayTypeAdapter;
import app.ui.pay.presenter.ProductPayPresenter;
import app.ui.pay.presenter.ProductPayPresenterImpl;
import app.ui.pay.presenter.ProductPayView;
import app.ui.pay.purchase.BillingManager;
import app.ui.pay.purchase.PurchaseContext;
import app.ui.pay.purchase.PurchaseUpdater;
import app.ui.pay.purchase.QueryPurchasesTask;
import app.ui.user.UserManager;
import h.d.a.c.a.g.c;

import java.util.ArrayList;
import java.util.List;

public class ProductPayActivity extends BaseMvpActivity<PayBinding2,ProductPayPresenter> implements ProductPayView {
    /**
     * Parsed from the selectedProductJson extra in initData; its index becomes the order's
     * productId when a pay type is tapped.
     */
    public Record selectedProduct;
    /**
     * Index of every row on the recharge list, parsed in initData and handed to the billing
     * manager.
     */
    public ArrayList<String> productIds;
    public PayTypeAdapter productAdapter;
    /**
     * Shared purchase context from PurchaseUpdater.Holder, set in initView; initData and the
     * Google Pay branch of onPay read its activity, billing manager and SKU list.
     */
    public PurchaseContext billingHelper;

    /**
     * Every value travels as a string, with the item and the id list as JSON for Gson to parse
     * back. The zero transition arguments open the screen without animation, as finish closes it.
     */
    public static void launch(Activity activity, String selectedProductJson, String productIds, String payTypeList, String vipOrDiamondType) {
        Intent intent = new Intent(activity, ProductPayActivity.class);
        intent.putExtra("selectedProductJson", selectedProductJson);
        intent.putExtra("productIds", productIds);
        intent.putExtra("payTypeList", payTypeList);
        intent.putExtra("vipOrDiamondType", vipOrDiamondType);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.payTypeRecycler.setLayoutManager(layoutManager);
        productAdapter = new PayTypeAdapter();
        binding.payTypeRecycler.setAdapter(productAdapter);
        // A tap shows loading, then builds the order from selectedProduct's index and the tapped
        // TimedIndexed's name, which later picks the branch in onPay. selectedProduct must already
        // have been set by initData.
        productAdapter.i = new c() {
            @Override
            public void B0(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                showLoading();
                PayOrderRequest request = new PayOrderRequest();
                request.productId = selectedProduct.index;
                request.payType = ((TimedIndexed) productAdapter.getData().get(position)).name;
                presenter.createOrder(request);
            }
        };
        billingHelper=PurchaseUpdater.Holder.INSTANCE.INSTANCE;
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
        String payTypeList = getIntent().getStringExtra("payTypeList");
        // Gson returns null for a null string, so a missing extra leaves the field null.
        selectedProduct= new Gson().fromJson(getIntent().getStringExtra("selectedProductJson"),Record.class);
        // The extra must be a JSON string array; for example ["a","b"] yields a two-element list.
        productIds= new Gson().fromJson(getIntent().getStringExtra("productIds"),new TypeToken<ArrayList<String>>(){}.getType());
        PurchaseContext helper = billingHelper;
        // The billing manager keeps this same list object, so later queries use this screen's ids.
        helper.billingManager.productIds = productIds;
        BillingManager manager = BillingManager.INSTANCE;
        Activity activity = helper.activity;
        // Build the billing client once; afterwards only its purchase listener is replaced
        if (BillingManager.billingClient == null) {
            synchronized (BillingManager.INSTANCE) {
                if (BillingManager.billingClient == null) {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    // isGooglePlayServicesAvailable returns 0 only on success; any other result
                    // builds no client, and billingClient stays null for onPay's null-client
                    // check.
                    if (availability != null && availability.isGooglePlayServicesAvailable(activity) == 0) {
                        BillingClient.Builder builder = BillingClient.newBuilder(activity);
                        BillingManager.clientBuilder = builder;
                        builder.setListener(manager.new PurchasesUpdatedHandler(null));
                        builder.enablePendingPurchases();
                        BillingManager.billingClient = builder.build();
                    }
                } else {
                    // Reached when another thread built the client between the two null checks;
                    // only a fresh listener is set on the kept builder.
                    BillingManager.clientBuilder.setListener(manager.new PurchasesUpdatedHandler(null));
                }
            }
        } else {
            BillingManager.clientBuilder.setListener(manager.new PurchasesUpdatedHandler(null));
        }
        // Locks the same INSTANCE monitor as the build step, so readiness check, query and replay
        // run together.
        synchronized (BillingManager.INSTANCE) {
            if (manager.isReady()) {
                ArrayList<String> ids = manager.productIds;
                // The task gets the manager's productIds and the "inapp" type and runs directly on
                // this thread, after a second readiness check.
                QueryPurchasesTask task = new QueryPurchasesTask(manager, ids, "inapp");
                if (manager.isReady()) {
                    task.run();
                }
                // Owned purchases are replayed to billingListener, which must be a
                // PurchaseUpdater.UpdateListener or the cast throws ClassCastException.
                List<Purchase> purchases = manager.queryPurchases();
                if (BillingManager.billingListener != null && purchases != null) {
                    PurchaseUpdater.UpdateListener listener = (PurchaseUpdater.UpdateListener) BillingManager.billingListener;
                    listener.onPurchasesUpdated(purchases);
                }
            }
        }
        System.out.println(productIds.size() + ",size");
        String vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");

        // TextUtils.isEmpty treats null and "" alike, so either one gives productAdapter no pay
        // types here.
        if (!TextUtils.isEmpty(payTypeList)) {
            List<TimedIndexed> types = new Gson().fromJson(payTypeList, new TypeToken<List<TimedIndexed>>() {
            }.getType());
            productAdapter.y(types);
        }

        new ProductPayPresenterImpl(this);
    }

    public void onClick(View v) {
        // The root area and the close icon both finish the screen; any other view does nothing.
        if (v.getId() == R.id.rlt_root) {
            finish();
        } else if (v.getId() == R.id.iv_close) {
            finish();
        } else {
            v.getId();
        }
    }

    @Override
    public void onPayUrl(String url) {
        WebActivity.start(this, url);
        dismissLoading();
    }

    @Override
    public void onPayUrlError(int code) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.get_pay_url_failed);
    }

    @Override
    public void onRedirectUrl(String url) {
        // 跳转 WebView
        WebActivity.start(this, url);
        dismissLoading();
    }

    @Override
    public void onPayUrlFailed(int code) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.get_pay_url_failed);
    }

    @Override
    public void onCreateOrderError(int code) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.create_order_failed);
    }

    @Override
    public void onPay(IdPair ids, PayOrderRequest request) {
        if (request.payType.equalsIgnoreCase("googlepay")) {
            dismissLoading();
            PurchaseContext helper = billingHelper;
            // primaryId is the order id every method sends; secondaryId is matched against SKU
            // details and must be non-null for equals.
            String orderId = ids.primaryId;
            String productId = ids.secondaryId;
            if (!BillingManager.isAvailable(helper.activity)) {
                h.b.a.a.f_2.g_2.Q(R.string.google_inapp_unavailable);
            } else if (helper.skuDetailsList != null) {
                SkuDetails skuDetails = null;
                // Linear search where the first SkuDetails whose a() equals productId wins: with
                // productId "p2" and a second entry reporting "p2", that entry is chosen and the
                // loop stops.
                for (int i = 0; i < helper.skuDetailsList.size(); i++) {
                    SkuDetails details = helper.skuDetailsList.get(i);
                    if (productId.equals(details.a())) {
                        skuDetails = details;
                        break;
                    }
                }
                if (skuDetails == null) {
                    h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                    return;
                }
                BillingManager manager = helper.billingManager;
                Activity activity = helper.activity;
                // Without a client the failure message appears only when billingListener is set;
                // the method returns either way.
                if (BillingManager.billingClient == null) {
                    if (BillingManager.billingListener != null) {
                        PurchaseUpdater.UpdateListener listener = (PurchaseUpdater.UpdateListener) BillingManager.billingListener;
                        h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                    }
                    return;
                }
                // Only a ready manager launches the flow; the order id goes into the builder's a
                // field before build, and the flow runs on the context's activity.
                if (manager.isReady()) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    builder.setSkuDetails(skuDetails);
                    builder.a = orderId;
                    BillingFlowParams params = builder.build();
                    BillingManager.billingClient.launchBillingFlow(activity, params);
                    return;
                }
                if (BillingManager.billingListener != null) {
                    PurchaseUpdater.UpdateListener listener = (PurchaseUpdater.UpdateListener) BillingManager.billingListener;
                    h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                }
            } else {
                h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
            }
        } else if (request.payType.equalsIgnoreCase("codapay")) {
            // CodaPay gets mode 0, the order's primaryId and an empty userInfo before the
            // presenter makes the call; Payermax below gets the same without a mode.
            CodaPayRequest request1 = new CodaPayRequest();
            request1.mode = 0;
            request1.orderId = ids.primaryId;
            UserManager.getInstance();
            request1.userInfo = "";
            presenter.payCoda(request1);
        } else if (request.payType.equalsIgnoreCase("payermax")) {
            PayermaxOrder order = new PayermaxOrder();
            UserManager.getInstance();
            order.userInfo = "";
            order.orderId = ids.primaryId;
            presenter.payermax(order);
        }
    }

    @Override
    public boolean needPageState() {
        return true;
    }
}
