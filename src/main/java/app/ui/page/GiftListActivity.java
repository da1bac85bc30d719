/*
 * Shows a two-column grid of records on an MVP page that implements PayView. initData builds a
 * PayPresenterImpl with this view, gives the presenter a page-1 PayRequest and asks it to load.
 * The PayView methods below update the page: showPage either shows the empty state or fills the
 * adapter, and keeps the units list as JSON in payType. ProductClickListener later reads adapter
 * and payType to open RechargeActivity. The refresh listener and the VipEvent handler load again
 * through the same presenter.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.event.user.VipEvent;
import app.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.TextValue;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.adapter3.DiamondsAdapter;
import app.ui.binding.DiamondsBinding;
import app.ui.pay.PayPresenter;
import app.ui.pay.PayPresenterImpl;
import app.ui.pay.PayView;
import helper.ActivityHelper;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import p.a.a.c;
import p.a.a.j_2;

public class GiftListActivity extends BaseMvpActivity implements PayView {

    /**
     * ProductClickListener reads records from this adapter by position, so it is created before
     * the listener is attached.
     */
    public DiamondsAdapter adapter;
    /**
     * JSON of the last non-null units list from showPage, and null until such a page arrives;
     * RechargeActivity skips its pay-type list when this arrives null or empty.
     */
    public String payType;

    public static void start(Context context) {
        ActivityHelper.startActivity(context, GiftListActivity.class);
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((DiamondsBinding) binding).backImage.setOnClickListener(v -> {
            finish();
        });
        // These three views are handed to pageStateView as its content; showContent, showEmpty and
        // showNetworkError below switch between them and the other states.
        pageStateView.contentViews = new View[]{
                ((DiamondsBinding) binding).diamondsList,
                ((DiamondsBinding) binding).availableDiamondsText,
                ((DiamondsBinding) binding).getDiamondsText
        };
        // Retry builds a new request at page 1, as initData does, so a refresh never continues
        // from a later page.
        pageStateView.setOnClickRefreshListener(() -> {
            PayRequest request = ActivityHelper.newPageRequest(pageStateView);
            request.page = "1";
            ((PayPresenter) presenter).setRequest(request);
            ((PayPresenter) presenter).loadData();
        });
        adapter = new DiamondsAdapter();
        RecyclerView recyclerView = ((DiamondsBinding) binding).diamondsList;
        // Two records per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // The listener keeps this activity so it can read adapter and payType at tap time.
        adapter.i = new ProductClickListener(this);
        // Balanced by the matching call with this same activity in onDestroy.
        c.c().j(this);
    }

    /**
     * Any VipEvent loads again without building a new request, unlike the refresh listener, which
     * resets to page 1.
     */
    @j_2(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipEvent event) {
        ((PayPresenter) presenter).loadData();
    }

    @Override
    public void showCode(CodeHolder holder) {
        // holder.code, paired with an empty string, is written into diamondsNumText through a new
        // builder before the view is made visible.
        ActivityHelper.appendPairAndSetText(new StringBuilder(), holder.code, "", ((DiamondsBinding) binding).diamondsNumText);
        ((DiamondsBinding) binding).diamondsNumText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onNetworkError() {
        pageStateView.showNetworkError();
    }

    @Override
    public void showPage(PageBundle pageBundle) {
        // Only a non-null but empty units list counts as empty. For example units = [] shows the
        // empty state even if records has entries, while units = null still shows records and
        // leaves payType as it was.
        if (pageBundle.units != null &&
                pageBundle.units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            adapter.y(pageBundle.records);
            pageStateView.showContent();
            if (pageBundle.units != null) {
                payType = new Gson().toJson(pageBundle.units);
            }
        }
    }

    @Override
    public void initData() {
        new PayPresenterImpl(this);
        PayRequest request = ActivityHelper.newPageRequest(this.pageStateView);
        request.page = "1";
        ((PayPresenter) presenter).setRequest(request);
        ((PayPresenter) presenter).loadData();
    }

    @Override
    public void showTextValues(List<TextValue> value) {

    }

    /**
     * INVISIBLE rather than GONE, so the text keeps its space in the layout.
     */
    @Override
    public void hideDiamonds() {
        ((DiamondsBinding) binding).availableDiamondsText.setVisibility(View.INVISIBLE);
    }

    @Override
    public f.b0.a createBinding() {
        return DiamondsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the call made at the end of initView.
        c.c().l(this);
    }
}
