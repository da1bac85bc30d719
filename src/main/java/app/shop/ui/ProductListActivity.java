/*
 * Shows the product grid and the current balance. initData creates the presenter and asks it for
 * products of type "1" and for the balance, and the page-state refresh action repeats both calls.
 * Answers come back through showProducts, showBalance, hideTips and showLoadFailed. A product tap
 * goes to ProductClickListener, which reads adapter and productJson from this activity. A VipEvent
 * reloads only the balance.
 */
package app.shop.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;

import app.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.TextValue;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.DiamondsBinding;
import app.user.event.VipEvent;
import app.vip.adapter2.DiamondsAdapter;
import app.vip.contract2.DiamondPresenter;
import app.vip.contract2.DiamondPresenterImpl;
import app.vip.contract2.DiamondView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import p.a.a.c;
import p.a.a.j_2;

public class ProductListActivity extends BaseMvpActivity implements DiamondView {
    public DiamondsAdapter adapter;
    /**
     * JSON of the last non-null units list, passed on as the pay-type list.
     */
    public String productJson;

    public static void start(Context context) {
        h.a.c.a.a.Y(context, ProductListActivity.class);
    }


    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void initData() {
        new DiamondPresenterImpl(this);
        final PayRequest payRequest = h.a.c.a.a.d(pageStateView);
        payRequest.type = "1";
        ((DiamondPresenter) presenter).loadProducts(payRequest);
        ((DiamondPresenter) presenter).loadBalance();
    }

    @Override
    public f.b0.a createBinding() {
        return DiamondsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((DiamondsBinding) binding).backImage.setOnClickListener(v -> finish());
        //初始化状态页视图
        pageStateView.contentViews = new View[]{((DiamondsBinding) binding).diamondsList, ((DiamondsBinding) binding).availableDiamondsText, ((DiamondsBinding) binding).getDiamondsText};
        // Retry sends the same two requests as initData, with a fresh request object.
        pageStateView.setOnClickRefreshListener(() -> {
            final PayRequest payRequest = h.a.c.a.a.d(pageStateView);
            payRequest.type = "1";
            ((DiamondPresenter) presenter).loadProducts(payRequest);
            ((DiamondPresenter) presenter).loadBalance();
        });
        //recyclerView列表
        ((DiamondsBinding) binding).diamondsList.setLayoutManager(new GridLayoutManager(this, 2));
        // ProductClickListener reads this adapter's items, so it must exist before any tap.
        adapter = new DiamondsAdapter();
        ((DiamondsBinding) binding).diamondsList.setAdapter(adapter);
        adapter.i = new ProductClickListener(this);

        //注册事件订阅
        c.c().j(this);
    }

    /**
     * Runs on the main thread; only the balance is reloaded, not the product list.
     */
    @j_2(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipEvent event) {
        ((DiamondPresenter) presenter).loadBalance();
    }

    @Override
    public void showBalance(CodeHolder data) {
        // Writes data.code into diamondsNumText, then reveals it.
        h.a.c.a.a.h0(
                new StringBuilder(), data.code, "", ((DiamondsBinding) binding).diamondsNumText);
        ((DiamondsBinding) binding).diamondsNumText.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the text's space in the layout.
     */
    @Override
    public void hideTips() {
        ((DiamondsBinding) binding).availableDiamondsText.setVisibility(View.INVISIBLE);
    }


    @Override
    public void showLoadFailed() {
        // The refresh action set in initView is the way back from this state.
        pageStateView.showNetworkError();
    }

    @Override
    public void showProducts(PageBundle data) {
        // The empty page is chosen only when units is a non-null empty list, yet the grid shows
        // records. Example: units = [] with three records gives the empty page. units = null shows
        // the records and leaves productJson unchanged.
        if (data.units != null && data.units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            adapter.y(data.records);
            pageStateView.showContent();

            if (data.units != null) {
                productJson = new Gson().toJson(data.units);
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void showTextValues(List<TextValue> data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so no events reach the destroyed activity.
        c.c().l(this);
    }
}
