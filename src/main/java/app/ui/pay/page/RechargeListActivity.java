/*
 * Lists recharge items in a two-column grid and hands a tapped item to ProductClickListener.
 * initData creates the presenter, then requests the list with type "1" and calls loadData; retry
 * repeats both, while a VipEvent repeats only loadData. onPageLoaded fills the grid and saves the
 * pay-type list as JSON for the click listener. The EventBus registration made in initView is
 * undone in onDestroy.
 */
package app.ui.pay.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;

import app.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.TextValue;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.personal.event.VipEvent;
import app.ui.binding.DiamondsBinding;
import app.ui.pay.adapter2.DiamondAdapter;
import app.ui.pay.presenter.RechargeListPresenter;
import app.ui.pay.presenter.RechargeListPresenterImpl;
import app.ui.pay.presenter.RechargeListView;
import common.helper.ActivityHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeListActivity extends BaseMvpActivity<DiamondsBinding, RechargeListPresenter> implements RechargeListView {
    public DiamondAdapter adapter;
    /**
     * JSON of the last non-null pay-type list from onPageLoaded; null until then.
     */
    public String listJson;

    public static void start(Context context) {
        ActivityHelper.startActivity(context, RechargeListActivity.class);
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.backImage.setOnClickListener(v -> finish());
        pageStateView.contentViews = new View[]{binding.diamondsList, binding.availableDiamondsText, binding.getDiamondsText};
        // Retry repeats exactly the two requests initData makes.
        pageStateView.setOnClickRefreshListener(() -> {
            PayRequest request = ActivityHelper.newPayRequest(pageStateView);
            request.type = "1";
            presenter.loadList(request);
            presenter.loadData();
        });
        binding.diamondsList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.diamondsList.setAdapter(adapter = new DiamondAdapter());
        // The listener keeps this activity and reads adapter and listJson when tapped, not now.
        adapter.i = new ProductClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public DiamondsBinding createBinding() {
        return DiamondsBinding.inflate(getLayoutInflater());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipEvent updateEvent) {
        presenter.loadData();
    }

    @Override
    public void onNetworkError() {
        pageStateView.showNetworkError();
    }

    /**
     * The empty state is shown only when payTypes is non-null with no entries, even if products
     * exist; a null payTypes still shows products but leaves listJson unchanged. For example,
     * payTypes [] gives the empty state, while null with four products shows all four.
     */
    @Override
    public void onPageLoaded(PageBundle page) {
        List<TimedIndexed> units = page.payTypes;
        if (units != null) {
            if (units.size() == 0) pageStateView.showEmpty();
            else {
                adapter.y(page.products);
                pageStateView.showContent();
                if (page.payTypes != null) {
                    listJson = new Gson().toJson(page.payTypes);
                }
            }
        } else {
            adapter.y(page.products);
            pageStateView.showContent();
            if (page.payTypes != null) {
                listJson = new Gson().toJson(page.payTypes);
            }
        }
    }

    @Override
    public void initData() {
        // Created first, since the requests below go through presenter.
        new RechargeListPresenterImpl(this);
        PayRequest request = ActivityHelper.newPayRequest(pageStateView);
        request.type = "1";
        presenter.loadList(request);
        presenter.loadData();
    }

    @Override
    public void hideAvailableDiamonds() {
        // INVISIBLE rather than GONE, so the text keeps its space in the layout.
        binding.availableDiamondsText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDiamondsNum(CodeHolder diamonds) {
        // Shows diamonds.code with an empty suffix, then makes the count text visible.
        ActivityHelper.appendWithSuffixAndSetText(new StringBuilder(), diamonds.code, "", binding.diamondsNumText);
        binding.diamondsNumText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onTexts(List<TextValue> values) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so a destroyed screen stops receiving VipEvent.
        EventBus.getDefault().unregister(this);
    }
}
