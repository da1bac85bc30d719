/*
 * Shows VIP plans. initData creates the presenter and asks it to load data with request type "2";
 * the presenter answers through onDataLoaded, showBanners and showLoading7. onDataLoaded fills the
 * grid adapter with records and keeps the units list as JSON in orderJson, and tapping a cell
 * moves adapter.selectedIndex. Continue passes the selected record's product id, every record id
 * joined, orderJson and "2" to PayActivity2.launch.
 */
package app.pay.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.selbetor.blink.android.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.Record;
import app.model.response.TextValue;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.VipBinding;
import app.ui.pay.adapter.VipAdapter;
import app.user.center.UserCenterPresenter;
import app.user.center.UserCenterPresenterImpl;
import app.user.center.UserCenterView;
import app.imageload.ImageLoader;
import h.d.a.c.a.d;
import h.d.a.c.a.g.c;
import app.helper.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class VipActivity2 extends BaseMvpActivity implements UserCenterView, View.OnClickListener {
    public VipAdapter adapter;


    @Override
    public boolean needPageState() {
        return true;
    }

    public static void start(Context context) {
        ActivityHelper.startActivity(context, VipActivity2.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((VipBinding) binding).backUpIcon.setOnClickListener(this);
        ((VipBinding) binding).continueButton.setOnClickListener(this);
        pageStateView.contentViews = new View[]{((VipBinding) binding).vipList, ((VipBinding) binding).banner, ((VipBinding) binding).continueButton};
        // A retry asks for type "2", the same as the first load in initData.
        pageStateView.setOnClickRefreshListener(() -> {
            PayRequest mLoadUnitstemRequest = ActivityHelper.createRequest(pageStateView);
            mLoadUnitstemRequest.type = "2";
            ((UserCenterPresenter) presenter).loadData(mLoadUnitstemRequest);
        });
        ((VipBinding) binding).banner.setIndicator(new CircleIndicator(this));
        ((VipBinding) binding).banner.setBannerGalleryEffect(18, 10);
        // Three plan cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ((VipBinding) binding).vipList.setLayoutManager(gridLayoutManager);
        adapter = new VipAdapter();
        ((VipBinding) binding).vipList.setAdapter(adapter);
        // A tap only moves the highlight; the full redraw lets VipAdapter hide the mark on the
        // previously selected cell.
        adapter.i = new c() {
            @Override
            public void B0(d<?, ?> adapter, View view, int position) {
                VipActivity2.this.adapter.selectedIndex = position;
                VipActivity2.this.adapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public f.b0.a createBinding() {
        return VipBinding.inflate(getLayoutInflater());
    }



    @Override
    public void onRequestStart() {
    }

    @Override
    public void showCode(CodeHolder code) {
    }

    @Override
    public void onRequestEnd() {

    }

    @Override
    public void showBanners(List<TextValue> data) {
        ((VipBinding) binding).banner.setAdapter(new BannerImageAdapter<TextValue>(data) {
            @Override
            public void onBindView(BannerImageHolder bannerImageHolder, TextValue data, int i, int i1) {
                ImageLoader.displayInSupportActivity(VipActivity2.this, data.text, bannerImageHolder.imageView, R.mipmap.vip_banner_placeholder, R.mipmap.error_vip_rotation);
            }
        });
    }

    @Override
    public void showLoading7() {
        // A load failure reported here switches to the network error view, whose refresh listener
        // retries the load.
        pageStateView.showNetworkError();
    }

    public String orderJson;

    @Override
    public void onDataLoaded(PageBundle homeIndex) {
        // An empty units list shows the empty page; a null units list falls through and still
        // shows records.
        if (homeIndex.units != null && homeIndex.units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            // With two or more units, the second cell (index 1) starts selected; otherwise
            // selectedIndex keeps its value, which is 0 on first load.
            if (homeIndex.units != null && homeIndex.units.size() > 1) {
                adapter.selectedIndex = 1;
                adapter.notifyDataSetChanged();
            }
            adapter.y(homeIndex.records);
            pageStateView.showContent();
            // If units is null, orderJson keeps its earlier value, null on first load, and that is
            // what Continue passes on.
            if (homeIndex.units != null)
                orderJson = new Gson().toJson(homeIndex.units);
        }


    }

    @Override
    public void initData() {
        // the presenter attaches itself to this view
        new UserCenterPresenterImpl(this);
        PayRequest mLoadUnitstemRequest = ActivityHelper.createRequest(pageStateView);
        mLoadUnitstemRequest.type = "2";
        ((UserCenterPresenter) presenter).loadData(mLoadUnitstemRequest);
        ((UserCenterPresenter) presenter).start();
    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_Continue) {
            // Reads the record at selectedIndex. For example, with selectedIndex 1 and three
            // records it picks the middle plan, while ids still gets all three record ids in
            // adapter order.
            Record data = ((Record) adapter.j(adapter.selectedIndex));
            ArrayList ids=new ArrayList<>();
            for (int i=0;i<adapter.getItemCount();i++){
                ids.add(((Record) adapter.j(i)).id);
            }
            PayActivity2.launch(this, ActivityHelper.getProductId(data), ActivityHelper.joinIds(ids), orderJson, "2");
        } else if (id == R.id.iv_backUp) {
            finish();
        }
    }
}
