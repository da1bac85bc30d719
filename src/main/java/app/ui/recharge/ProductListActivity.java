/*
 * Shows the purchasable diamond products in a two-column grid together with the current balance.
 * initData constructs the presenter and requests type "1" products and the balance; the page
 * state's refresh repeats both requests, and a VipRechargeEvent reloads the balance alone.
 * showProducts fills the grid and keeps the units as JSON, which ProductItemClickListener passes
 * to the payment screen when a tile is tapped.
 */
package app.ui.recharge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;

import h.l.a.a.base.feature.event.VipRechargeEvent;
import app.model.request.ProductRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.TextValue;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.DiamondsBinding;
import app.vip.ProductPresenter;
import app.vip.ProductPresenterImpl;
import app.vip.VipView;
import app.vip.adapter.DiamondAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductListActivity extends BaseMvpActivity implements VipView {

    public DiamondAdapter adapter;
    /**
     * Stays null until showProducts receives non-null units; a null here reaches PayActivity2 as
     * an empty pay type list.
     */
    public String productJson;

    public static void start(Context context) {
        h.a.c.a.a.Y(context, ProductListActivity.class);
    }

    @Override
    public ViewBinding createBinding() {
        return DiamondsBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        DiamondsBinding diamondsBinding = (DiamondsBinding) binding;
        diamondsBinding.backImage.setOnClickListener(v -> finish());
        pageStateView.contentViews = new View[]{diamondsBinding.diamondsList, diamondsBinding.availableDiamondsText, diamondsBinding.getDiamondsText};
        pageStateView.setOnClickRefreshListener(() -> {
            ProductRequest request = h.a.c.a.a.d(pageStateView);
            request.type = "1";
            ((ProductPresenter) presenter).loadProducts(request);
            ((ProductPresenter) presenter).loadBalance();
        });
        diamondsBinding.diamondsList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DiamondAdapter();
        diamondsBinding.diamondsList.setAdapter(adapter);
        adapter.i = new ProductItemClickListener(this);
        // Registered here and unregistered in onDestroy, so events arrive only between those two
        // points.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipRechargeEvent event) {
        ((ProductPresenter) presenter).loadBalance();
    }

    @Override
    public void showProducts(PageBundle pageBundle) {
        // The empty check reads units while the grid is filled from records: units of size 0 shows
        // the empty state whatever records holds, and null units still shows records but leaves
        // productJson unchanged.
        if (pageBundle.units != null && pageBundle.units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            adapter.y(pageBundle.records);
            pageStateView.showContent();

            // Record info for next screen
            if (pageBundle.units != null) productJson = new Gson().toJson(pageBundle.units);
        }
    }

    @Override
    public void showTextValues(List<TextValue> textValues) {

    }

    @Override
    public void initData() {
        // Constructed before the presenter calls that follow.
        new ProductPresenterImpl(this);

        ProductRequest request = h.a.c.a.a.d(pageStateView);
        request.type = "1";
        ((ProductPresenter) presenter).loadProducts(request);
        ((ProductPresenter) presenter).loadBalance();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBalance(CodeHolder data) {
        // The balance text is made visible only once a balance has arrived.
        h.a.c.a.a.h0(new StringBuilder(), data.code, "", ((DiamondsBinding) binding).diamondsNumText);
        ((DiamondsBinding) binding).diamondsNumText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        pageStateView.showNetworkError();
    }

    /**
     * INVISIBLE keeps the text's space in the layout, unlike GONE.
     */
    @Override
    public void hideAvailableDiamonds() {
        ((DiamondsBinding) binding).availableDiamondsText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
