/*
 * Shows the diamond store: a two-column grid of packs, the user's balance, and a popup that can
 * appear when leaving. initData creates the binder and sends the presenter's load requests. Its
 * callbacks fill the grid, set payState from the balance, store the notice text and query existing
 * purchases by SKU. onOrderCreated passes the order's two IDs to the billing helper to start a
 * purchase. payState, noticeInfo and popupShown together decide whether leaving finishes at once
 * or first shows the popup, which happens at most once.
 */
package com.selbetor.blink.android.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.selbetor.blink.android.R;

import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.DiamondsBinding;
import app.session.data.GiftRecord;
import app.session.data.ReportRecord;
import app.mine.adapter.DiamondsAdapter;
import app.pay.google.InPayUtils;
import app.pay.google.PayController;
import app.mine.ui.DiamondInterceptPopup;
import app.mine.ui.DiamondsClickListener;
import app.main.core.shared.mine.presenter.DiamondsBinder;
import app.main.core.shared.mine.presenter.DiamondsPresenter;
import app.main.core.shared.mine.presenter.DiamondsView;
import app.api.model.request.PayOrderRequest;
import app.api.model.request.PayRequest;
import app.main.core.shared.model.remote.request.PayResult;
import app.model.response.CodeHolder;
import app.model.response.IdPair;
import app.model.response.NamedIdPair;
import app.model.response.PageBundle;
import app.model.response.TextValue;
import app.model.response.TimedIndexed;
import app.model.response.WriteRef;
import app.helper.ActivityHelper;
import common.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiamondsActivity extends BaseMvpActivity<ViewBinding, DiamondsPresenter> implements DiamondsView {

    /**
     * JSON copy of the latest units list, set together with goodsList in onGoodListLoaded.
     */
    public String goodsJson;

    public List<TimedIndexed> goodsList;

    public DiamondsAdapter goodsAdapter;

    /**
     * Set as soon as the popup is requested; after that every exit path just finishes.
     */
    public boolean popupShown = false;

    // -1不显示，0无钻，1有钻
    public int payState = -1;

    /**
     * Created in initView; onInfoLoaded writes the notice into its contentText, and handleExit
     * shows its popupWindow.
     */
    public DiamondInterceptPopup popupManager;

    /**
     * Null until onInfoLoaded runs; while null, leaving always finishes directly.
     */
    public WriteRef noticeInfo;

    public InPayUtils orderManager;

    public static void start(Context context) {
        ActivityHelper.start(context, DiamondsActivity.class);
    }

    @Override
    public void onOrderCreated(IdPair data, PayOrderRequest payOrderRequest) {
        dismissLoading();
        // The two IDs returned for the created order go to the billing helper, which starts the
        // purchase.
        orderManager.purchaseProduct(data.primaryId, data.secondaryId);
    }

    @Override
    public void onCreateOrderFailed(int status) {
        dismissLoading();
        Tools.showToast(R.string.create_order_failed);
    }

    @Override
    public void onPayStatus(int status) {

    }

    @Override
    public void onPayFailed(int status, String msg) {

    }

    @Override
    public void onPayResult(NamedIdPair pacakge, PayResult result, int diamonds) {

    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayListUpdated(List<TextValue> purchases) {
    }

    @Override
    public void onInfoLoaded(WriteRef data) {
        noticeInfo = data;
        // The notice is rendered as HTML; if the popup has no content view yet, the notice is
        // still kept for the exit checks.
        if (noticeInfo != null && popupManager != null) {
            TextView contentText = popupManager.contentText;
            if (contentText != null) {
                contentText.setText(Html.fromHtml(noticeInfo.path));
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((DiamondsBinding) binding).backImage.setOnClickListener(view -> {
            handleExit();
        });

        // pageStateView switches these views between the content, empty and error states.
        pageStateView.contentViews = new View[]{((DiamondsBinding) binding).diamondsList,
                ((DiamondsBinding) binding).availableDiamondsText, ((DiamondsBinding) binding).getDiamondsText};
        // Retry repeats initData's goods and balance requests, but not loadGoodList; payState goes
        // back to -1 until onBalanceLoaded sets it again.
        pageStateView.setOnClickRefreshListener(() -> {
            PayRequest request = ActivityHelper.createRequest(pageStateView);
            request.page = "1";
            presenter.requestGoods(request);
            payState = -1;
            presenter.refreshInfo();
        });

        RecyclerView diamondsList = ((DiamondsBinding) binding).diamondsList;

        diamondsList.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new DiamondsAdapter();
        diamondsList.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new DiamondsClickListener(this));

        popupManager = new DiamondInterceptPopup(this);

        // Registered here and unregistered in onDestroy; both @Subscribe handlers run on the main
        // thread.
        EventBus.getDefault().register(this);

        PayController payController = PayController.Holder.INSTANCE;
        // Installs a new InPayUtils for this activity on the shared PayController, then takes
        // orderManager from it; the assignment has to come first.
        payController.inPayUtils = new InPayUtils(this, payController.resultListener);
        orderManager = PayController.Holder.INSTANCE.getInPayUtils(this);
    }

    @Override
    public ViewBinding createBinding() {
        return DiamondsBinding.inflate(getLayoutInflater());
    }

    /**
     * Any ReportRecord event causes a balance refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(ReportRecord reportRecord) {
        //更新余额
        presenter.refreshInfo();
    }

    @Override
    public void onBalanceLoaded(CodeHolder data) {
        // A positive balance gives 1, and zero or less gives 0; e.g. 0 diamonds sets payState to
        // 0, which makes the exit popup possible.
        payState = data.code > 0 ? 1 : 0;
        ActivityHelper.setTextFromBuilder(new StringBuilder(), data.code, "", ((DiamondsBinding) binding).diamondsNumText);
        ((DiamondsBinding) binding).diamondsNumText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading3() {
        pageStateView.showNetworkError();
    }

    @Override
    public void onGoodListLoaded(PageBundle bundle) {
        Tools.logError(DiamondsActivity.class.getSimpleName(), "getGoodListSuccess", 4020, "pay onGetGoodListSuccess");

        // Shows the empty state only when units is a non-null empty list; a null units list still
        // shows records. The grid shows records, while goodsList and goodsJson come from units.
        if (bundle.units != null && bundle.units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            goodsAdapter.setList(bundle.records);
            pageStateView.showContent();
            if (bundle.units != null){
                goodsJson = new Gson().toJson(bundle.units);
                goodsList = bundle.units;

                if (bundle.records != null){
                    // The SKUs are each record's index, in record order; purchases are queried
                    // only when both units and records are non-null.
                    final ArrayList<String> skuList = new ArrayList<> ();
                    for (int i = 0; i < bundle.records.size(); i++){
                        skuList.add(bundle.records.get(i).index);
                    }
                    orderManager.queryPurchases(skuList);
                }
            }
        }
    }

    @Override
    public void initData() {
        new DiamondsBinder(this);
        PayRequest request = ActivityHelper.createRequest(pageStateView);
        request.page = "1";
        presenter.requestGoods(request);
        payState = -1;
        presenter.refreshInfo();
        presenter.loadGoodList(1);
    }

    @Override
    public void hidePayEntry() {
        payState = -1;
        ((DiamondsBinding) binding).availableDiamondsText.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Since payState is only ever -1, 0 or 1, this is the inverse of the popup case in
            // handleExit; the key is consumed only when handleExit may show the popup.
            if (popupShown || noticeInfo == null || payState == -1 || payState > 0) {
                return super.onKeyUp(keyCode, event);
            } else {
                handleExit();
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    public final void handleExit() {
        // Finishes unless the popup has not been shown yet, a notice is loaded and the balance is
        // zero; e.g. with 0 diamonds and a notice, the first exit shows the popup and the second
        // finishes.
        if (popupShown || noticeInfo == null || payState != 0) {
            finish();
        } else {
            // 显示浮窗
            popupShown = true;
            PopupWindow popupWindow = popupManager.popupWindow;
            // Shown only if the popup exists, is not already showing and its activity is alive;
            // popupShown is already true, so even if it is skipped, the next exit finishes.
            if (popupWindow != null && !popupWindow.isShowing() && !popupManager.activity.isDestroyed()) {
                popupManager.popupWindow.update();
                ActivityHelper.showPopup(popupManager.activity, popupManager.popupWindow, 17, 0, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GiftRecord event) {
        // Any GiftRecord event closes the screen.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets payState and refreshes the balance; this is skipped while presenter
        // is still null.
        if (presenter != null) {
            payState = -1;
            presenter.refreshInfo();
        }
    }
}
