/*
 * Shows this screen's products in a two-column grid along with the current balance. On first load
 * and on each refresh tap it builds a PayRequest with type "1" and asks the presenter for products
 * and balance. The presenter answers through the PersonalGiftView callbacks. The units from the
 * product answer are kept as JSON for ProductClickListener, which forwards them to
 * RechargeActivity. Any VipEvent posted on the EventBus triggers a fresh balance request.
 */
package app.ui.recharge2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.event3.VipEvent;
import app.helper.ActivityHelper;
import app.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.TextValue;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.DiamondsBinding;
import ui.pay.adapter.DiamondAdapter;
import app.ui.recharge2.presenter.PersonalGiftPresenter;
import app.ui.recharge2.presenter.PersonalGiftPresenterImpl;
import app.ui.recharge2.presenter.PersonalGiftView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalGiftActivity extends BaseMvpActivity<PersonalGiftPresenterImpl, DiamondsBinding> implements PersonalGiftView {

    public static void start(Context context) {
        ActivityHelper.startActivity(context, PersonalGiftActivity.class);
    }

    /**
     * Public so that ProductClickListener can read the grid's items. The listener is attached only
     * after this adapter is created in initView.
     */
    public DiamondAdapter adapter;
    /**
     * Stays null until showProducts receives non-null units. A tap before then sends null as the
     * pay-type list, and RechargeActivity then leaves its method list unfilled.
     */
    public String payTypeJson;

    @Override
    public void initData() {
        // the presenter attaches itself to this view
        new PersonalGiftPresenterImpl(this);
        final PayRequest request = ActivityHelper.newPayRequest(pageStateView);
        // The refresh listener below builds the same request, so a change here has to be made
        // there too.
        request.type = "1";
        ((PersonalGiftPresenter)presenter).requestProducts(request);
        ((PersonalGiftPresenter)presenter).requestBalance();
    }

    @Override
    public void initView(@Nullable Bundle state) {
        binding.backImage.setOnClickListener(v -> finish());
        // These three views are the ones pageStateView treats as content when it switches between
        // its content, empty and error states.
        this.pageStateView.contentViews = new View[] { binding.diamondsList, binding.availableDiamondsText, binding.getDiamondsText };
        this.pageStateView.setOnClickRefreshListener(() -> {
            final PayRequest request = ActivityHelper.newPayRequest(pageStateView);
            request.type = "1";
            ((PersonalGiftPresenter)presenter).requestProducts(request);
            ((PersonalGiftPresenter)presenter).requestBalance();
        });
        final RecyclerView recyclerView = binding.diamondsList;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter = new DiamondAdapter());
        adapter.setOnItemClickListener(new ProductClickListener(this));

        // Unregistered in onDestroy. EventBus keeps a reference to every registered subscriber, so
        // without that call the finished activity would stay reachable.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    /**
     * Runs on the main thread. Every VipEvent reloads only the balance, never the product list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipEvent event){
        ((PersonalGiftPresenter)presenter).requestBalance();
    }

    @Override
    public DiamondsBinding createBinding() {
        return DiamondsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showProducts(PageBundle mBundle) {
        // The empty page appears only when units is non-null and empty, so units [] with two
        // records still shows it. When units is null, the records are shown and payTypeJson keeps
        // its earlier value.
        if(mBundle.units != null && mBundle.units.size() == 0){
            pageStateView.showEmpty();
        }else {
            adapter.y(mBundle.records);
            pageStateView.showContent();
            if(mBundle.units != null)
                payTypeJson = new Gson().toJson(mBundle.units);
        }
    }

    @Override
    public void showLoadError() {
        pageStateView.showNetworkError();
    }

    @Override
    public void hideAvailableDiamonds() {
        binding.availableDiamondsText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void  showBalance(CodeHolder codeHolder) {
        // The balance text comes from codeHolder.code with an empty suffix, and the view is made
        // visible only after that text is set.
        ActivityHelper.appendWithSuffix(new StringBuilder(), codeHolder.code, "", binding.diamondsNumText);
        binding.diamondsNumText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTextValues(List<TextValue> data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
