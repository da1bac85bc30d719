/*
 * Shows a three-column grid of VIP price plans under an image banner, lets the user pick one, and
 * hands the choice to PayActivity2. initData creates the presenter and requests orders and
 * banners; results come back through showOrders, showBanners and showLoading4. The adapter's
 * selectedIndex is the shared state: the item click handler and showOrders set it, and onClick
 * reads it to choose the Record sent on. itemsJson is filled only by showOrders, so until orders
 * arrive it stays null.
 */
package app.ui.recharge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.selbetor.blink.android.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.common.util.helper.ActivityHelper;
import app.vip.adapter.VipAdapter;
import app.main.client.core.base.feature.vip.view.VipPresenter;
import app.main.client.core.base.feature.vip.view.VipPresenterImpl;
import app.main.client.core.base.feature.vip.view.VipView;
import app.mvp.presenter.BaseMvpActivity;
import app.imageload.ImageLoader;
import app.ui.binding.VipBinding;
import app.main.client.core.model.api.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.Record;
import app.model.response.TextValue;

import java.util.ArrayList;
import java.util.List;

public class VipActivity2 extends BaseMvpActivity<VipView, VipPresenter, VipBinding> implements VipView, View.OnClickListener {

    public VipAdapter adapter;
    public String itemsJson;

    public static void start(Context context) {
        ActivityHelper.startActivity(context, VipActivity2.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.backUpIcon.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);

        // These views count as the page content for pageStateView, so the list, banner and
        // Continue button switch together with the empty, error and content states.
        pageStateView.contentViews = new View[]{binding.vipList, binding.banner, binding.continueButton};
        pageStateView.setOnClickRefreshListener(() -> {
            //重试
            PayRequest request = ActivityHelper.createRequest(pageStateView);
            // A retry sends type "2", the same as the first load in initData.
            request.type = "2";
            // A retry builds a fresh request and repeats only the order request; banners are not
            // requested again.
            presenter.requestOrders(request);
        });

        binding.banner.setIndicator(new CircleIndicator(this));
        binding.banner.setBannerGalleryEffect(18, 10);

        // Three plans per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        binding.vipList.setLayoutManager(manager);
        adapter = new VipAdapter();
        binding.vipList.setAdapter(adapter);
        adapter.i = new h.d.a.c.a.g.c() {
            @Override
            public void B0(h.d.a.c.a.d<?, ?> adapter, View view, int position) {
                // Storing the position and redrawing every item lets VipAdapter move the icon; a
                // full refresh is needed because the previously selected row must be rebound as
                // well.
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
    public boolean needPageState() {
        return true;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(CodeHolder e) {
    }

    @Override
    public void showBanners(List<TextValue> banners) {
        binding.banner.setAdapter(new BannerImageAdapter<TextValue>(banners) {
            @Override
            public void onBindView(BannerImageHolder bannerImageHolder, TextValue s, int i, int i1) {
                ImageLoader.displayInSupportActivity(VipActivity2.this, s.text, bannerImageHolder.imageView, R.mipmap.vip_banner_placeholder, R.mipmap.error_vip_rotation);
            }
        });
    }

    @Override
    public void showOrders(PageBundle data) {

        // Only a non-null empty units list shows the empty state; a null units list falls through
        // and still loads records.
        if (data.units != null && data.units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            // With two or more units the second item (index 1) is preselected; with one unit
            // selectedIndex keeps its current value, 0 unless the user already clicked.
            if (data.units != null && data.units.size() > 1) {
                adapter.selectedIndex = 1;
                adapter.notifyDataSetChanged();
            }
            adapter.y(data.records);
            pageStateView.showContent();
            // Units are kept as JSON for PayActivity2; when units is null, the previous itemsJson
            // stays.
            if (data.units != null)
                itemsJson = new Gson().toJson(data.units);
        }

    }

    @Override
    public void showLoading4() {
        // Reached when the presenter reports a network failure, which switches the page to its
        // retryable error state.
        pageStateView.showNetworkError();
    }

    @Override
    public void initData() {
        // 构造时会把自己绑定到当前页面
        new VipPresenterImpl(this);
        PayRequest request = ActivityHelper.createRequest(pageStateView);
        request.type = "2";
        presenter.requestOrders(request);
        presenter.requestBanners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.bt_Continue:
                Record selected = (Record) adapter.j(adapter.selectedIndex);
                // Collects each record's index in list order, so PayActivity2 receives every
                // plan's id along with the chosen record.
                ArrayList tariffIds = new ArrayList();
                for (int i = 0; i < adapter.getItemCount(); ++i) {
                    Record r = (Record) adapter.j(i);
                    tariffIds.add(r.index);
                }
                // The final "2" matches the type used for the order request in initData and the
                // retry.
                PayActivity2.launch(this, ActivityHelper.serializeRecord(selected), ActivityHelper.serializeList(tariffIds), itemsJson, "2");
                break;
        }
    }
}
