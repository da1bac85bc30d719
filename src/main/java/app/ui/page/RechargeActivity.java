/*
 * Pay-method picker for one product. launch packs the chosen record, all product indexes, the
 * pay-type JSON and a type flag into intent extras. initData unpacks them, fills the pay-type
 * list, and creates PurchaseManager.billingClient once if it is missing. Tapping a pay type shows
 * loading and asks RechargePresenter to create an order for the product with that type's name.
 * onPayOrder branches on the type: googlepay starts a billing flow with a purchase already held by
 * BillingHelper, while codapay and payermax hand an order to the presenter, whose URL callbacks
 * open WebViewActivity.
 */
package app.ui.page;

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

import app.billing3.BillingHelper;
import app.billing3.ProductListHelper;
import app.billing3.PurchaseManager;
import app.billing3.QueryPurchasesTask;
import app.model.request.CodaPayRequest;
import app.model.request.PayOrderRequest;
import app.model.request.PayermaxOrder;
import app.model.response.IdPair;
import app.model.response.Record;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.adapter3.PayTypeAdapter;
import app.ui.binding.PayBinding2;
import app.ui.pay.RechargePresenter;
import app.ui.pay.RechargePresenterImpl;
import app.ui.pay.RechargeView;
import app.ui.tracking.PaymentTracker;
import h.a.a.a.j_2;
import h.a.a.a.l_2;
import h.b.a.a.f_2.g_2;
import h.d.a.c.a.BaseQuickAdapter;
import h.d.a.c.a.g.c;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseMvpActivity implements RechargeView {

    /**
     * Decoded from the productIds extra; the same list is also given to the billing manager in
     * initData.
     */
    public ArrayList<String> productIds;
    /**
     * The tapped record, decoded in initData; its index becomes each order's productId.
     */
    public Record product;
    public PayTypeAdapter adapter;

    /**
     * initData reads the extras back under these same four keys. The 0,0 transition here and in
     * finish opens and closes the page without animation.
     */
    public static void launch(Activity activity, String selectedProductJson, String productIds, String payTypeList, String vipOrDiamondType) {
        Intent intent = new Intent(activity, RechargeActivity.class);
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
        ((PayBinding2) binding).payTypeRecycler.setLayoutManager(layoutManager);
        adapter = new PayTypeAdapter();
        ((PayBinding2) binding).payTypeRecycler.setAdapter(adapter);
        // Each tap shows loading first. onPayOrder dismisses it only for googlepay; for other
        // types it stays until a URL or failure callback runs.
        adapter.i = new c() {
            @Override
            public void B0(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                showLoading();
                PayOrderRequest request = new PayOrderRequest();
                // Relies on product having been decoded in initData.
                request.productId = product.index;
                // onPayOrder branches on request.payType, ignoring case, against googlepay,
                // codapay and payermax.
                request.payType = ((TimedIndexed) RechargeActivity.this.adapter.a_4.get(position)).name;
                ((RechargePresenter) presenter).createOrder(request);
            }
        };

        // Shared helper from ProductListHelper.Holder; initData reads it without a null check.
        billingHelper = ProductListHelper.Holder.INSTANCE.billingHelper;
    }

    @Override
    public f.b0.a createBinding() {
        return PayBinding2.inflate(getLayoutInflater());
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void initData() {
        String payTypeList = getIntent().getStringExtra("payTypeList");
        String productJson = getIntent().getStringExtra("selectedProductJson");
        // Both extras are JSON: the record goes into Record, and the ids into ArrayList<String>
        // through a TypeToken so Gson keeps the element type.
        product = new Gson().fromJson(productJson, Record.class);
        String ids = getIntent().getStringExtra("productIds");
        productIds = new Gson().fromJson(ids, new TypeToken<ArrayList<String>>() {
        }.getType());
        BillingHelper helper = billingHelper;
        // The billing manager gets the same id list, which is used below as the id list for the
        // "inapp" query.
        helper.manager.productIds = productIds;
        PurchaseManager manager = PurchaseManager.instance;
        Activity activity = helper.activity;
        // 结算客户端只创建一次，且仅在Google Play服务可用时创建
        if (PurchaseManager.billingClient == null) {
            // The null test is repeated under the lock on PurchaseManager.instance, so two callers
            // cannot both build a client. When a client already exists, only the stored builder's
            // c field gets a new UpdateListener from this manager.
            synchronized (PurchaseManager.instance) {
                if (PurchaseManager.billingClient == null) {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) only when
                    // the services are usable; otherwise no client is built and billingClient
                    // stays null.
                    if (availability != null && availability.isGooglePlayServicesAvailable(activity) == 0) {
                        h.a.a.a.c.a builder = h.a.a.a.c.d(activity);
                        PurchaseManager.clientBuilder = builder;
                        builder.c = manager.new UpdateListener();
                        builder.a = true;
                        PurchaseManager.billingClient = builder.a();
                    } else if (PurchaseManager.unavailableListener != null) {
                        BillingHelper.UnavailableCallback callback = (BillingHelper.UnavailableCallback) PurchaseManager.unavailableListener;
                    }
                } else {
                    // Reached when the client was created between the outer and inner checks, so
                    // only the listener is replaced.
                    PurchaseManager.clientBuilder.c = manager.new UpdateListener();
                }
            }
        } else {
            PurchaseManager.clientBuilder.c = manager.new UpdateListener();
        }
        // 客户端就绪时查询商品和已购记录
        synchronized (PurchaseManager.instance) {
            // When the manager is not ready, nothing is queried or reported, but the pay-type list
            // below still fills.
            if (manager.isReady()) {
                ArrayList<String> skuIds = manager.productIds;
                QueryPurchasesTask task = new QueryPurchasesTask(manager, skuIds, "inapp");
                if (manager.isReady()) {
                    task.run();
                }
                // A non-null result goes to the registered purchase listener, which must be a
                // ProductListHelper.PurchaseCallback or the cast fails.
                List<j_2> purchases = manager.queryPurchases();
                if (PurchaseManager.purchaseListener != null && purchases != null) {
                    PurchaseManager.PurchaseListener listener = PurchaseManager.purchaseListener;
                    ProductListHelper.PurchaseCallback callback = (ProductListHelper.PurchaseCallback) listener;
                    callback.onPurchases(purchases);
                }
            }
        }
        // The productIds extra must be a JSON array; when the extra is missing Gson returns null
        // and this line throws.
        System.out.println(productIds.size() + ",size");
        String vipOrDiamondType = getIntent().getStringExtra("vipOrDiamondType");
        // An empty or missing payTypeList leaves the pay-type list empty, as when GiftListActivity
        // never received a units list.
        if(!TextUtils.isEmpty(payTypeList)){
            List<TimedIndexed> indexedLabels = new Gson().fromJson(payTypeList, new TypeToken<List<TimedIndexed>>() {
            }.getType());
            adapter.y(indexedLabels);
        }
        new RechargePresenterImpl(this);
    }

    @Override
    public void onPayUrl(String payUrl) {
        WebViewActivity.launch(this, payUrl);
        dismissLoading();
    }

    /**
     * Both the root and the close button close the page; other ids do nothing.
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


    /**
     * Shared BillingHelper, set in initView and used by initData and onPayOrder.
     */
    public BillingHelper billingHelper;

    @Override
    public void onPayOrder(IdPair idPair, PayOrderRequest request) {
        // equalsIgnoreCase throws on a null payType, so every order must carry one; a type other
        // than the three below is ignored.
        if (request.payType.equalsIgnoreCase("googlepay")) {
            dismissLoading();
            BillingHelper helper = billingHelper;
            // secondaryId is compared with each held purchase's a() value, and primaryId goes into
            // the flow params.
            String token = idPair.primaryId;
            String id = idPair.secondaryId;
            // Checked first, so without Play services no purchase lookup happens.
            boolean unavailable = !PurchaseManager.isPlayServicesAvailable(helper.activity);
            if (unavailable) {
                g_2.Q(R.string.google_inapp_unavailable);
                return;
            }
            l_2 value = null;
            // No held purchases, or no match, means no flow is started. For example, with held
            // purchases [A, B] and secondaryId equal to B's a(), B is used.
            if (helper.purchases != null) {
                for (int i = 0; i < helper.purchases.size(); ++i) {
                    final l_2 purchase = helper.purchases.get(i);
                    if (id.equals(purchase.a())) {
                        value = purchase;
                        break;
                    }
                }
                if (value != null) {
                    PurchaseManager manager = helper.manager;
                    Activity activity = helper.activity;
                    // A null client ends the flow here, for example when initData found Play
                    // services unavailable.
                    if (PurchaseManager.billingClient == null) {
                        if (PurchaseManager.purchaseListener != null) {
                            ProductListHelper.PurchaseCallback callback = (ProductListHelper.PurchaseCallback) PurchaseManager.purchaseListener;
                            g_2.Q(R.string.google_inapp_failed);
                        }
                        return;
                    }
                    // The flow starts only when the manager is ready: the params carry the matched
                    // purchase and the token, and go to billingClient.c along with the helper's
                    // activity rather than this one.
                    if (manager.isReady()) {
                        h.a.a.a.f_2.a paramsBuilder = h.a.a.a.f_2.a();
                        paramsBuilder.b(value);
                        paramsBuilder.a = token;
                        h.a.a.a.f_2 params = paramsBuilder.a();
                        PurchaseManager.billingClient.c(activity, params);
                        return;
                    }
                    if (PurchaseManager.purchaseListener != null) {
                        ProductListHelper.PurchaseCallback callback = (ProductListHelper.PurchaseCallback) PurchaseManager.purchaseListener;
                        g_2.Q(R.string.google_inapp_failed);
                    }
                } else {
                    g_2.Q(R.string.google_inapp_failed);
                }
            } else {
                g_2.Q(R.string.google_inapp_failed);
            }
        } else if (request.payType.equalsIgnoreCase("codapay")) {
            // orderId comes from idPair.primaryId, the same value the googlepay branch uses as its
            // token; channel 0 and an empty callbackUrl are sent as they stand.
            CodaPayRequest req = new CodaPayRequest();
            req.channel = 0;
            req.orderId = idPair.primaryId;
            PaymentTracker.track();
            req.callbackUrl = "";
            ((RechargePresenter) presenter).payWithCodapay(req);
        } else if (request.payType.equalsIgnoreCase("payermax")) {
            // Built like the codapay request: primaryId as orderId, with an empty payload.
            PayermaxOrder order = new PayermaxOrder();
            PaymentTracker.track();
            order.payload = "";
            order.orderId = idPair.primaryId;
            ((RechargePresenter) presenter).payWithPayermax(order);
        }
    }

    /**
     * code is not used, so every create-order failure ends the same way.
     */
    @Override
    public void onCreateOrderFailed(int code) {
        dismissLoading();
        g_2.Q(R.string.create_order_failed);
    }

    @Override
    public void onPayUrlFailed(int code) {
        dismissLoading();
        g_2.Q(R.string.get_pay_url_failed);
    }

    /**
     * Coda failures reuse the get_pay_url_failed string.
     */
    @Override
    public void onCodaPayFailed(int code) {
        dismissLoading();
        g_2.Q(R.string.get_pay_url_failed);
    }

    @Override
    public void onCodaPayUrl(String payUrl) {
        WebViewActivity.launch(this, payUrl);
        dismissLoading();
    }
}
