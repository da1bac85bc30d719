/*
 * Loads the purchasable records into a two-column grid and opens the payment screen for a tapped
 * one through PayItemClickListener. initData and the page state's refresh action each send a type
 * "1" request to the presenter. onDataLoaded fills the grid from the records and saves the units
 * as listJson for the payment screen. The activity registers itself with c.c() in initView and
 * unregisters in onDestroy; while registered, each VipEvent triggers a reload on the main thread.
 */
package app.pay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import app.event.VipEvent;
import app.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.TextValue;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.pay.presenter.UserCenterPresenter;
import app.pay.presenter.UserCenterPresenterImpl;
import app.pay.presenter.UserCenterView;
import app.ui.binding.DiamondsBinding;
import app.ui.pay.adapter.DiamondAdapter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import p.a.a.c;
import p.a.a.j_2;

public class UserCenterActivity extends BaseMvpActivity<DiamondsBinding, UserCenterPresenter> implements UserCenterView {

    public static void start(Context context) {
        h.a.c.a.a.Y(context, UserCenterActivity.class);
    }

    public DiamondAdapter adapter;
    /**
     * JSON of the last non-null units list; stays null until such a load, and is passed on
     * unchanged by PayItemClickListener.
     */
    public String listJson;

    @Override
    public void initData() {
        new UserCenterPresenterImpl(this);
        PayRequest req = h.a.c.a.a.d(pageStateView);
        req.type = "1";
        presenter.setRequest(req);
        presenter.loadData();
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.backImage.setOnClickListener(v -> finish());
        View[] contentViews = new View[3];
        contentViews[0] = binding.diamondsList;
        contentViews[1] = binding.availableDiamondsText;
        contentViews[2] = binding.getDiamondsText;
        pageStateView.contentViews = contentViews;
        // A retry rebuilds the request the same way initData does, so it asks for the same type
        // "1" data.
        pageStateView.setOnClickRefreshListener(() -> {
            PayRequest payRequest = h.a.c.a.a.d(pageStateView);
            payRequest.type = "1";
            presenter.setRequest(payRequest);
            presenter.loadData();
        });
        RecyclerView diamondList = binding.diamondsList;
        diamondList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DiamondAdapter();
        diamondList.setAdapter(adapter);
        adapter.i = new PayItemClickListener(this);
        // Paired with the unregister call in onDestroy, so VipEvent handling only runs while this
        // screen is alive.
        c.c().j(this);
    }

    @Override
    public DiamondsBinding createBinding() {
        return DiamondsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onPageStart() {
    }

    @j_2(threadMode = ThreadMode.MAIN)
    public void avatarUpdateEvent(VipEvent event) {
        presenter.loadData();
    }

    @Override
    public void onLoadFailed() {
        pageStateView.showNetworkError();
    }

    @Override
    public void onDataLoaded(PageBundle pageData) {
        List<TimedIndexed> list = pageData.units;
        // Only an empty, non-null units list shows the empty state. Example: units [] shows the
        // empty view even if records has entries; units null still shows the records and keeps the
        // previous listJson.
        if (list != null && list.size() == 0) {
            pageStateView.showEmpty();
        } else {
            adapter.y(pageData.records);
            pageStateView.showContent();
            if (pageData.units != null) {
                listJson = new Gson().toJson(pageData.units);
            }
        }
    }

    @Override
    public void showDiamonds(CodeHolder codeHolder) {
        h.a.c.a.a.h0(new StringBuilder(), codeHolder.code, "", binding.diamondsNumText);
        binding.diamondsNumText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTexts(List<TextValue> textValues) {
        // NO OP.
    }

    @Override
    public void hideAvailableDiamonds() {
        // INVISIBLE rather than GONE keeps the text's space in the layout.
        binding.availableDiamondsText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c.c().l(this);
    }

}
