/*
 * Shows the payment methods for one product passed in the Intent and starts a purchase when the
 * user taps one. A Google Pay row goes through presenter.createGoogleOrder and then
 * InPayUtils.purchaseProduct. Any other row requests a pay URL and hands it to PayH5Activity.
 * Google purchase results arrive on two LiveData fields of the shared PayController singleton,
 * which initView replaces and observes to show success or failure popups with one-second countdown
 * timers. A GiftRecord event closes the screen, and the EventBus registration lasts from initView
 * to onDestroy.
 */
package com.selbetor.blink.android.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetor.blink.android.R;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.ui.binding.PayBinding2;
import app.session.data.GiftRecord;
import adapter.PayTypeAdapter;
import shared.app.module.main.mine.mvp.PayBinder;
import shared.app.module.main.mine.mvp.PayPresenter;
import shared.app.module.main.mine.mvp.PayView;
import app.pay.google.InPayUtils;
import app.pay.google.PayController;
import app.ui.payresult.DiamondsCountdownTask;
import app.ui.payresult.DiamondsSuccessPopup;
import app.ui.payresult.FailCountdownTask;
import app.ui.payresult.PayFailPopup;
import app.ui.payresult.VipCountdownTask;
import app.ui.payresult.VipSuccessPopup;
import app.api.model.request.PayOrderRequest;
import shared.app.module.main.model.bean.request.PayUrlRequest;
import app.model.response.Dimensions;
import app.model.response.IdPair;
import app.model.response.NamedIdPair;
import app.model.response.Record;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.call.util.ConfigHolder;
import common.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页面
 */
public class PayActivity extends BaseMvpActivity<androidx.viewbinding.ViewBinding, PayPresenter> implements PayView<PayPresenter> {
    /**
     * Holds the TimedIndexed pay-method rows parsed from the "payTypeList" extra.
     */
    public PayTypeAdapter productAdapter;
    /**
     * Parsed from "selectedProductJson"; its index and extra go into every order or pay-URL
     * request.
     */
    public Record selectedProduct;
    public InPayUtils payHelper;
    /**
     * Product ids parsed from the "productIds" extra and passed to queryPurchases.
     */
    public ArrayList<String> productIds;

    @Override
    public androidx.viewbinding.ViewBinding createBinding() {
        return PayBinding2.inflate(getLayoutInflater());
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onMessageEvent works only while this
        // screen exists.
        EventBus.getDefault().register(this);
        // 初始化商品列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        ((PayBinding2) binding).payTypeRecycler.setLayoutManager(mLayoutManager);
        productAdapter = new PayTypeAdapter(this);
        ((PayBinding2) binding).payTypeRecycler.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Loading is shown before either request, and each success or failure callback
                // below hides it.
                showLoading();
                // A row named "googlepay" in any letter case takes the Google billing route. Other
                // rows send their index, and their rank is passed on to choose between Chrome and
                // the in-app WebView.
                if (((TimedIndexed) productAdapter.getData().get(position)).name.equalsIgnoreCase("googlepay")) {
                    PayOrderRequest request = new PayOrderRequest();
                    request.productIndex = selectedProduct.index;
                    request.payType = ((TimedIndexed) productAdapter.getData().get(position)).name;
                    request.configValue = ConfigHolder.getValue();
                    presenter.createGoogleOrder(request, selectedProduct.extra);
                } else {
                    presenter.requestPayUrl(new PayUrlRequest(selectedProduct.index, ((TimedIndexed) productAdapter.getData().get(position)).index, ConfigHolder.getValue()), selectedProduct.extra, ((TimedIndexed) productAdapter.getData().get(position)).rank);
                }
            }
        });
        // Order matters: the singleton's inPayUtils is replaced with one built for this activity
        // and the controller's resultListener before payHelper is read from the controller.
        PayController controller = PayController.Holder.INSTANCE;
        controller.inPayUtils = new InPayUtils(this, controller.resultListener);
        payHelper = PayController.Holder.INSTANCE.getInPayUtils(this);
        // 重新建立支付結果的 LiveData
        PayController liveDataController = PayController.Holder.INSTANCE;
        // A new MutableLiveData holds no value, so the observers added below are not handed a
        // result left over from an earlier pay screen.
        liveDataController.paySuccessLiveData = new MutableLiveData<>();
        liveDataController.payFailedLiveData = new MutableLiveData<>();
        PayController.Holder.INSTANCE.paySuccessLiveData.observe(this, this::showPaySuccessPopup);
        PayController.Holder.INSTANCE.payFailedLiveData.observe(this, this::showCountdownPopup);
    }

    @Override
    public void initData() {
        // All four extras are strings written by start().
        String goodsBeanList = getIntent().getStringExtra("payTypeList");
        selectedProduct = new Gson().fromJson(getIntent().getStringExtra("selectedProductJson"), Record.class);
        productIds = new Gson().fromJson(getIntent().getStringExtra("productIds"), new TypeToken<ArrayList<String>>() {
        }.getType());
        // Existing purchases are queried for the product ids before the list is filled.
        payHelper.queryPurchases(productIds);
        getIntent().getStringExtra("vipOrDiamondType");
        // A missing or empty pay-type list leaves the adapter empty.
        if (!TextUtils.isEmpty(goodsBeanList)) {
            List<TimedIndexed> list = new Gson().fromJson(goodsBeanList,
                    new TypeToken<List<TimedIndexed>>() {
                    }.getType());
            productAdapter.setList(list);
        }
        new PayBinder(this);
    }

    @Override
    public void showLoading() {
        ((PayBinding2) binding).loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        ((PayBinding2) binding).loadingBar.setVisibility(View.GONE);
    }

    /**
     * The product and ids travel as JSON strings. The transition is disabled both here and in
     * finish() so the screen opens and closes without animation.
     */
    public static void start(Activity context, String selectedProductJson, String productIdsJson, String payTypeList, String vipOrDiamondType) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("selectedProductJson", selectedProductJson);
        intent.putExtra("productIds", productIdsJson);
        intent.putExtra("payTypeList", payTypeList);
        intent.putExtra("vipOrDiamondType", vipOrDiamondType);
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void onClick(View v) {
        // Tapping the root background or the close icon dismisses the screen.
        if (v.getId() == R.id.rlt_root) {
            finish();
        } else if (v.getId() == R.id.iv_close) {
            finish();
        } else {
            v.getId();
        }
    }

    /**
     * 失败佈局
     */
    public void showCountdownPopup(Integer payTypeCode) {
        // 弹出失败支付弹窗
        PayFailPopup payFailPopup = new PayFailPopup(this);
        RelativeLayout parent = ((PayBinding2) binding).root;
        // The timer runs the countdown task immediately and then every 1000 ms, and the task
        // receives the popup it counts down for.
        FailCountdownTask failCountdownTask = new FailCountdownTask(payFailPopup);
        payFailPopup.timer = new Timer();
        payFailPopup.timer.schedule(failCountdownTask, 0, 1000);
        payFailPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onOrderCreated(IdPair idPair, PayOrderRequest request) {
        dismissLoading();
        // The two ids from the created order are passed straight to the billing purchase.
        payHelper.purchaseProduct(idPair.primaryId, idPair.secondaryId);
    }

    @Override
    public void onCreateOrderFailed(int errorCode) {
        dismissLoading();
        Tools.showToast(R.string.create_order_failed);
    }

    @Override
    public void onPayUrlFailed(int errorCode) {
        dismissLoading();
        Tools.showToast(R.string.get_pay_url_failed);
    }

    @Override
    public void onPayUrlReceived(NamedIdPair idPair, PayUrlRequest request, int rank) {
        dismissLoading();
        // The returned displayName is used as the page URL, and rank 2 opens it in Chrome instead
        // of the WebView.
        PayH5Activity.openPayPage(PayActivity.this, idPair.displayName, rank);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GiftRecord event) {
        // Any GiftRecord posted on EventBus closes this screen.
        finish();
    }

    public void showPaySuccessPopup(Dimensions dimensions) {
        // A height of 1 shows the VIP popup, and any other value shows the diamonds popup.
        // paddingX is the count shown in either one.
        if (dimensions.height == 1) {
            VipSuccessPopup successPopup = new VipSuccessPopup(this);
            int duration = dimensions.paddingX;
            String vipInfo = successPopup.context.getResources().getString(R.string.google_pay_suc_vip_info2);
            // The number is formatted into the string resource, for example 30 becomes "30", and
            // Html.fromHtml renders any markup in the template.
            vipInfo = String.format(vipInfo, String.valueOf(duration));
            successPopup.binding.vipInfoText.setText(Html.fromHtml(vipInfo));
            RelativeLayout parentLayout = ((PayBinding2) binding).root;
            VipCountdownTask vipCountdownTask = new VipCountdownTask(successPopup);
            successPopup.timer = new Timer();
            successPopup.timer.schedule(vipCountdownTask, 0, 1000);
            successPopup.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
        } else {
            DiamondsSuccessPopup successPopup = new DiamondsSuccessPopup(this);
            int diamondsCount = dimensions.paddingX;
            String diamondInfo = successPopup.context.getResources().getString(R.string.google_pay_suc_diamonds_info4);
            diamondInfo = String.format(diamondInfo, String.valueOf(diamondsCount));
            successPopup.binding.diamondsInfoText.setText(Html.fromHtml(diamondInfo));

            // The diamonds popup also shows paddingY as a bonus amount on a second line.
            int bonusDiamonds = dimensions.paddingY;
            String bonusInfo = successPopup.context.getResources().getString(R.string.google_pay_suc_diamonds_info2);
            bonusInfo = String.format(bonusInfo, String.valueOf(bonusDiamonds));
            successPopup.binding.bonusInfoText.setText(Html.fromHtml(bonusInfo));

            RelativeLayout parentLayout = ((PayBinding2) binding).root;
            DiamondsCountdownTask diamondsCountdownTask = new DiamondsCountdownTask(successPopup);
            successPopup.timer = new Timer();
            successPopup.timer.schedule(diamondsCountdownTask, 0, 1000);
            successPopup.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, matching the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
