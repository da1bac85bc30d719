/*
 * VIP purchase screen. initData builds a PayPresenterImpl for this view and requests records with
 * code "2". showPage fills the three-column VipAdapter and keeps units as JSON. The continue
 * button passes the selected record's product id, every record id joined, that JSON and "2" to
 * RechargeActivity. Tapping a row only moves the selection; the page-state view covers empty and
 * network-error states, and its refresh resends the same request.
 */
package app.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.selbetor.blink.android.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.helper.ActivityHelper;
import app.imageload.ImageLoader;
import app.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.Record;
import app.model.response.TextValue;
import app.mvp.presenter.BaseMvpActivity;
import app.pay.presenter.PayPresenter;
import app.pay.presenter.PayPresenterImpl;
import app.pay.presenter.PayView;
import app.ui.adapter3.VipAdapter;
import app.ui.binding.VipBinding;

import java.util.ArrayList;
import java.util.List;

public class PayActivity2 extends BaseMvpActivity<PageBundle, PayPresenter, VipBinding> implements PayView, View.OnClickListener {
    public VipAdapter adapter;
    public String jsonList;

    public static void start(Context paramContext) {
        ActivityHelper.startActivity(paramContext, PayActivity2.class);
    }

    @Override
    public void initView(Bundle savedInstance) {
        binding.backUpIcon.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);
        // These views are the content the page-state view toggles when it switches between content
        // and its other states.
        pageStateView.contentViews = new View[]{binding.vipList, binding.banner, binding.continueButton};
        pageStateView.setOnClickRefreshListener(() -> {
            //这里是错误页面点击刷新时的操作
            PayRequest request = ActivityHelper.newPayRequest(pageStateView);
            // The retry request sends code "2", the same as the first load in initData.
            request.code = "2";
            presenter.requestRecords(request);
        });
        binding.banner.setIndicator(new CircleIndicator(this));
        binding.banner.setBannerGalleryEffect(18, 10);

        // Three plans per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.vipList.setLayoutManager(gridLayoutManager);
        adapter = new VipAdapter();
        binding.vipList.setAdapter(adapter);
        // A tap moves the selection and redraws every row so the old row loses its icon; it starts
        // no purchase.
        adapter.i = new h.d.a.c.a.g.c() {
            @Override
            public void B0(h.d.a.c.a.d<?, ?> adapter, View view, int position) {
                PayActivity2.this.adapter.selectedPosition = position;
                PayActivity2.this.adapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public VipBinding createBinding() {
        return VipBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showBanners(List<TextValue> list) {
        // Each banner image is loaded from TextValue.text, with separate placeholder and error
        // images.
        BannerImageAdapter adapter = new BannerImageAdapter<TextValue>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, TextValue data, int position, int size) {
                ImageLoader.displayInSupportActivity(PayActivity2.this, data.text, holder.imageView, R.mipmap.vip_banner_placeholder, R.mipmap.error_vip_rotation);
            }
        };

        binding.banner.setAdapter(adapter);
    }

    @Override
    public void showCode(CodeHolder codeHolder) {

    }

    @Override
    public void showNetworkError() {
        pageStateView.showNetworkError();
    }

    @Override
    public void showPage(PageBundle bunle) {
        // Only an empty units list shows the empty state; a null units list still fills the
        // records.
        if (bunle.units != null && bunle.units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            // With two or more units the second row, index 1, is preselected; with one or null
            // units the selection keeps its current value.
            if (bunle.units != null && bunle.units.size() > 1) {
                adapter.selectedPosition = 1;
                adapter.notifyDataSetChanged();
            }
            adapter.y(bunle.records);
            pageStateView.showContent();

            if (bunle.units != null) {
                // jsonList stays null when units is null, and that null is what Continue passes
                // on.
                jsonList = new Gson().toJson(bunle.units);
            }
        }
    }

    @Override
    public void initData() {
        new PayPresenterImpl(this);
        PayRequest request = ActivityHelper.newPayRequest(pageStateView);
        request.code = "2";
        presenter.requestRecords(request);
        presenter.start();
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.bt_Continue:
                // The selected position picks the record for the product id, while the id list
                // covers every row.
                Record record = (Record) adapter.j(adapter.selectedPosition);
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ids.add(((Record) adapter.j(i)).id);
                }
                RechargeActivity.launch(this, ActivityHelper.getProductId(record), ActivityHelper.joinIds(ids), jsonList, "2");
                break;
            case R.id.iv_backUp:
                finish();
                break;
        }
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {

    }
}
