/*
 * Lets the user pay for one product chosen in the product list. launch passes the product, every
 * listed product id, the pay-type list and a type string as extras. initView builds the pay-type
 * list and takes billingContext from OrderMapper.Holder, and initData reads both, so initView must
 * run first. initData decodes the extras, gives the ids to the billing helper, makes sure a
 * billing client exists, queries products and past purchases, then fills the list and creates the
 * presenter. A row click creates an order, and startPay hands it to Google Play billing or to the
 * presenter.
 */
package app.shop.ui;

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

import app.account.UserManager;
import app.model.request.CodaPayOrder;
import app.model.request.PayOrderRequest;
import app.model.request.PayermaxOrder;
import app.model.response.IdPair;
import app.model.response.Record;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.PayBinding2;
import app.vip.adapter2.PayTypeAdapter;
import app.vip.billing2.BillingContext;
import app.vip.billing2.BillingHelper;
import app.vip.billing2.OrderMapper;
import app.vip.billing2.SkuQueryTask;
import app.vip.contract2.PayPresenter;
import app.vip.contract2.PayPresenterImpl;
import app.vip.contract2.PayView;
import h.a.a.a.j_2;
import h.a.a.a.l_2;
import h.d.a.c.a.d;

import java.util.ArrayList;
import java.util.List;

public class PayActivity2 extends BaseMvpActivity implements PayView {
    /**
     * Shows the pay types decoded in initData; its click listener starts order creation.
     */
    public PayTypeAdapter adapter;
    /**
     * The product ids from the intent, also stored as the billing helper's skuIds.
     */
    public ArrayList<String> productIds;
    /**
     * Shared billing state from OrderMapper.Holder, assigned in initView and null before then.
     */
    public BillingContext billingContext;
    /**
     * The product being bought; its index becomes the order's productId.
     */
    public Record selectedProduct;

    /**
     * The strings must parse with Gson as initData expects: a Record, a list of strings and a list
     * of TimedIndexed. overridePendingTransition(0, 0) opens the page with no transition, as
     * finish closes it.
     */
    public static void launch(Activity activity, String recordJson, String productIdsJson, String payTypeList, String type) {
        Intent intent = new Intent(activity, PayActivity2.class);
        intent.putExtra("selectedProductJson", recordJson);
        intent.putExtra("productIds", productIdsJson);
        intent.putExtra("payTypeList", payTypeList);
        intent.putExtra("vipOrDiamondType", type);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public f.b0.a createBinding() {
        return PayBinding2.inflate(getLayoutInflater());
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    // 关闭时不使用过渡动画
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0); // 表示没有动画
    }

    @Override
    public void initData() {

        // May be null or empty, and then the pay-type list stays empty.
        final String payTypeList = getIntent().getStringExtra("payTypeList");
        // Gson returns null for a missing extra, and the click handler reads
        // selectedProduct.index, so launch must always supply this string.
        selectedProduct = new Gson().
                fromJson(getIntent().getStringExtra("selectedProductJson"),
                        Record.class);
        // The anonymous TypeToken keeps the ArrayList<String> element type, which a plain class
        // literal would lose to erasure.
        productIds = new Gson().
                fromJson(getIntent().getStringExtra("productIds"),
                        new TypeToken<ArrayList<String>>() {
                        }.getType());
        BillingContext billing = this.billingContext;
        // Set before the query below, which reads helper.skuIds.
        billing.helper.skuIds = productIds;
        BillingHelper helper = BillingHelper.INSTANCE;
        // The availability check and the client builder use the billing context's activity, not
        // this one.
        Activity activity = billing.activity;
        // 首次使用时创建 BillingClient（需要 Google Play 服务），否则只更新购买回调
        if (BillingHelper.billingClient == null) {
            synchronized (BillingHelper.INSTANCE) {
                // Checked again under the lock, so two callers that both pass the outer check
                // still build only one client.
                if (BillingHelper.billingClient == null) {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    // 0 is ConnectionResult.SUCCESS. Without Play services no client is built, and
                    // billingClient stays null for startPay to check.
                    if (availability != null && availability.isGooglePlayServicesAvailable(activity) == 0) {
                        h.a.a.a.c.a builder = h.a.a.a.c.d(activity);
                        // The builder is kept so that later openings can renew the
                        // PurchaseListener on it without rebuilding the client.
                        BillingHelper.clientBuilder = builder;
                        builder.c = helper.new PurchaseListener();
                        builder.a = true;
                        BillingHelper.billingClient = builder.a();
                    }
                } else {
                    // Another caller built the client while this one waited for the lock, so only
                    // the purchase listener is renewed.
                    BillingHelper.clientBuilder.c = helper.new PurchaseListener();
                }
            }
        } else {
            BillingHelper.clientBuilder.c = helper.new PurchaseListener();
        }
        // 查询商品详情和已有的购买记录
        synchronized (BillingHelper.INSTANCE) {
            // Nothing is queried while the helper isn't ready. The same lock guards client
            // creation above.
            if (helper.isReady()) {
                ArrayList<String> skuIds = helper.skuIds;
                // Asks for the "inapp" product type for the stored ids; isReady is checked again
                // just before run.
                SkuQueryTask task = new SkuQueryTask(helper, skuIds, "inapp");
                if (helper.isReady()) {
                    task.run();
                }
                // Past purchases reach the listener only if one is registered and the query
                // returned a list. The listener must be an OrderMapper.PurchaseCallback, or the
                // cast throws.
                List<j_2> purchases = helper.queryPurchases();
                if (BillingHelper.listener != null && purchases != null) {
                    ((OrderMapper.PurchaseCallback) BillingHelper.listener).onPurchasesQueried(purchases);
                }
            }
        }
        System.out.println(productIds.size() + ",size");
        getIntent().getStringExtra("vipOrDiamondType");
        if (!TextUtils.isEmpty(payTypeList)) {
            final List<TimedIndexed> data = new Gson().fromJson(payTypeList, new TypeToken<List<TimedIndexed>>() {
            }.getType());
            // Relies on the adapter created in initView.
            adapter.y(data);
        }

        new PayPresenterImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((PayBinding2) binding).payTypeRecycler.setLayoutManager(layoutManager);
        adapter = new PayTypeAdapter();
        ((PayBinding2) binding).payTypeRecycler.setAdapter(adapter);
        // Each click shows the loading state and builds an order from selectedProduct's index and
        // the clicked pay type's name. The order and pay callbacks below clear the loading state.
        adapter.i = new h.d.a.c.a.g.c() {
            @Override
            public void B0(d<?, ?> baseAdapter, View view, int position) {
                showLoading();
                final PayOrderRequest request = new PayOrderRequest();
                request.productId = selectedProduct.index;
                request.payType = ((TimedIndexed) adapter.a_4.get(position)).name;
                //创建订单，去支付
                ((PayPresenter) presenter).createOrder(request);
            }
        };
        // Must be assigned before initData reads billingContext.
        billingContext = OrderMapper.Holder.INSTANCE.billingContext;
    }

    public void onClick(View v) {
        // A tap on the root view or on the close icon closes the page; any other id does nothing.
        if (v.getId() == R.id.rlt_root) {
            finish();
        } else if (v.getId() == R.id.iv_close) {
            finish();
        } else {
            v.getId();
        }
    }

    @Override
    public void startPay(IdPair pair, PayOrderRequest data) {
        //调用谷歌支付
        if (data.payType.equalsIgnoreCase("googlepay")) {
            // Loading is cleared before any check, so each Google branch below only reports a
            // message or hands over the params.
            dismissLoading();
            BillingContext billing = this.billingContext;
            // Pay-type matching ignores case. The pair's primaryId serves as the order id and
            // secondaryId as the product id.
            String orderId = pair.primaryId;
            String skuId = pair.secondaryId;
            // Without Play services only the unavailable message is reported.
            if (!BillingHelper.isGooglePlayAvailable(billing.activity)) {
                h.b.a.a.f_2.g_2.Q(R.string.google_inapp_unavailable);
            } else {
                // A null details list falls through to the failure message after this block.
                if (billing.skuDetailsList != null) {
                    l_2 skuDetails = null;
                    // Linear search for the details whose a() equals the product id. Example: if
                    // the second entry matches, the loop stops at i = 1.
                    for (int i = 0; i < billing.skuDetailsList.size(); i++) {
                        l_2 candidate = billing.skuDetailsList.get(i);
                        if (skuId.equals(candidate.a())) {
                            skuDetails = candidate;
                            break;
                        }
                    }
                    if (skuDetails == null) {
                        h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                        return;
                    }
                    BillingHelper helper = billing.helper;
                    Activity activity = billing.activity;
                    // With no client, the failure is reported only when a listener is registered;
                    // otherwise this returns without a message.
                    if (BillingHelper.billingClient == null) {
                        if (BillingHelper.listener != null) {
                            h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                        }
                        return;
                    }
                    // When ready, the flow params carry the matched details and the order id and
                    // go to the client with the billing context's activity.
                    if (helper.isReady()) {
                        h.a.a.a.f_2.a builder = h.a.a.a.f_2.a();
                        builder.b(skuDetails);
                        builder.a = orderId;
                        h.a.a.a.f_2 flowParams = builder.a();
                        BillingHelper.billingClient.c(activity, flowParams);
                        return;
                    }
                    // When not ready, the same rule applies as for a missing client.
                    if (BillingHelper.listener != null) {
                        h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
                    }
                    return;
                }
                h.b.a.a.f_2.g_2.Q(R.string.google_inapp_failed);
            }
        } else if (data.payType.equalsIgnoreCase("codapay")) {
            // Each of the other two pay types sends the presenter an order carrying the created
            // order's primary id. The reply comes back through the link callbacks below.
            final CodaPayOrder codaOrder = new CodaPayOrder();
            codaOrder.payChannel = 0;
            codaOrder.orderId = pair.primaryId;
            UserManager.getInstance();
            codaOrder.userId = "";
            ((PayPresenter) presenter).requestCodaPayUrl(codaOrder);

        } else if (data.payType.equalsIgnoreCase("payermax")) {
            final PayermaxOrder order = new PayermaxOrder();
            UserManager.getInstance();
            order.userId = "";
            order.orderId = pair.primaryId;
            ((PayPresenter) presenter).requestPayermaxUrl(order);
        }
    }

    @Override
    public void onCreateOrderFailed(int code) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.create_order_failed);
    }

    @Override
    public void onPayUrlReceived(String data) {
        // The received string opens in WebViewActivity, and loading is then cleared.
        WebViewActivity.startWebView(PayActivity2.this, data);
        dismissLoading();
    }

    @Override
    public void onOrderUrlReceived(String data) {
        // Handled the same way as onPayUrlReceived.
        WebViewActivity.startWebView(PayActivity2.this, data);
        dismissLoading();
    }

    @Override
    public void onPayUrlFailed(int code) {
        // This and onPayUrlError behave identically.
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.get_pay_url_failed);
    }

    @Override
    public void onPayUrlError(int code) {
        dismissLoading();
        h.b.a.a.f_2.g_2.Q(R.string.get_pay_url_failed);
    }
}
