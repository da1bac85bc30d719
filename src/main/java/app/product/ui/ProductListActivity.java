/*
 * Lists products in a two-column grid and opens the payment screen for a tapped one through
 * OrderItemClickListener. initData and the page-state refresh both build a PayRequest of type "1",
 * hand it to the presenter and load. The view callbacks showUserInfo, showProducts and
 * showLoading9 fill the screen. showProducts keeps the response's units as a JSON string in
 * payTypes, which a tap passes on to PaymentActivity. avatarUpdateEvent runs on the main thread
 * and reloads on each VipEvent. The c.c().j(this) call in initView is paired with c.c().l(this) in
 * onDestroy.
 */
package app.product.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.util.ActivityHelper;
import app.product.presenter.ProductListPresenter;
import app.product.presenter.ProductListPresenterImpl;
import app.product.presenter.ProductListView;
import app.model.request.PayRequest;
import app.event2.VipEvent;
import app.mvp.presenter.BaseMvpActivity;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.TextValue;
import app.ui.binding.DiamondsBinding;
import app.ui.pay.adapter3.DiamondAdapter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import p.a.a.c;
import p.a.a.j_2;

public class ProductListActivity extends BaseMvpActivity<DiamondsBinding, ProductListPresenter> implements ProductListView {

    public static void start(Context context) {
        ActivityHelper.startActivity(context, ProductListActivity.class);
    }

    public DiamondAdapter adapter;
    public String payTypes;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.backImage.setOnClickListener(view1 -> finish());
        pageStateView.contentViews = new View[]{binding.diamondsList, binding.availableDiamondsText, binding.getDiamondsText};
        // Refresh repeats initData's request setup, so a retry after the network error state
        // reloads the same type "1" data.
        pageStateView.setOnClickRefreshListener(() -> {
            PayRequest request = ActivityHelper.createPayRequest(pageStateView);
            request.type = "1";
            presenter.setRequest(request);
            presenter.loadData();
        });
        RecyclerView recyclerView = binding.diamondsList;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DiamondAdapter();
        recyclerView.setAdapter(adapter);
        adapter.i = new OrderItemClickListener(this);
        c.c().j(this);
    }

    @Override
    public DiamondsBinding createBinding() {
        return DiamondsBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @j_2(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipEvent event) {
        presenter.loadData();
    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void showUserInfo(CodeHolder userInfo) {
        // Shows userInfo.code with an empty suffix, then makes the count visible.
        ActivityHelper.appendWithSuffixAndSetText(new StringBuilder(), userInfo.code,"", binding.diamondsNumText);
        binding.diamondsNumText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading9() {
        // Shows pageStateView's network error state, from which the refresh listener can retry.
        pageStateView.showNetworkError();
    }

    @Override
    public void showProducts(PageBundle records) {
        // The empty state appears only when units is non-null and empty. If units is null the
        // records are still shown, and payTypes keeps its previous value, which is null if it was
        // never set.
        if (records.units != null && records.units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            adapter.y(records.records);
            pageStateView.showContent();
            if (records.units != null) {
                // This is the string that OrderItemClickListener passes on when a product is
                // tapped.
                payTypes = new Gson().toJson(records.units);

            }
        }
    }

    @Override
    public void hideBadge() {
        binding.availableDiamondsText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        new ProductListPresenterImpl(this);
        final PayRequest request = ActivityHelper.createPayRequest(pageStateView);
        request.type = "1";
        presenter.setRequest(request);
        presenter.loadData();
    }
    @Override
    public void showTexts(List<TextValue> textKeyList) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c.c().l(this);
    }
}
