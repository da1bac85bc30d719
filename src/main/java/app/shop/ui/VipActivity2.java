/*
 * Shows VIP price tiers in a three-column grid with an image banner above it, and sends the chosen
 * tier on to PayActivity. initData creates the presenter, then requests packages with type "2" and
 * the banner list. Results come back through the VipView callbacks: onDataLoaded fills the grid
 * and switches the page state, showBanners fills the carousel, and showLoadError shows the
 * network-error state. The adapter's selectedIndex links grid clicks to the continue button.
 * payTypesJson is set on load and passed unchanged to the payment screen.
 */
package app.shop.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selbetor.blink.android.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.helper.ActivityHelper;
import app.imageload.ImageLoader;
import app.api.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.Record;
import app.model.response.TextValue;
import app.model.response.TimedIndexed;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.VipBinding;
import app.mine.adapter.VipAdapter;
import app.vip.presenter.VipPresenter;
import app.vip.presenter.VipPresenterImpl;
import app.vip.presenter.VipView;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbetor.blink.android.mine.activity.PayActivity;

import java.util.ArrayList;
import java.util.List;

public class VipActivity2 extends BaseMvpActivity<VipBinding, VipPresenter> implements VipView, View.OnClickListener {

    /**
     * Holds the price tiers. onClick reads its selectedIndex to pick the record to pay for, and
     * reads every row's index.
     */
    public VipAdapter adapter;
    /**
     * JSON of pageBundle.units from a load where units was non-null. It stays null until such a
     * load, keeps its old value when a later load has null units, and is passed to PayActivity as
     * it is.
     */
    public String payTypesJson;

    public static void start(Context context) {
        ActivityHelper.start(context, VipActivity2.class);
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public VipBinding createBinding() {
        return VipBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.backUpIcon.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);
        pageStateView.contentViews = new View[]{binding.vipList, binding.banner, binding.continueButton};
        // A retry sends type "2" and reloads the banners, as the first load in initData does.
        pageStateView.setOnClickRefreshListener(() -> {
            PayRequest request = ActivityHelper.createRequest(pageStateView);
            request.type = "2";
            presenter.loadPackages(request);
            presenter.loadBanners();
        });
        //轮播图指示器
        binding.banner.setIndicator(new CircleIndicator(this));
        binding.banner.setBannerGalleryEffect(18, 10);
        //设置价格档
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.vipList.setLayoutManager(layoutManager);
        adapter = new VipAdapter();
        binding.vipList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> quickAdapter, @NonNull View view, int position) {
                // A click only moves the selection. notifyDataSetChanged rebinds every visible
                // row, so the old and new rows both redraw against the new selectedIndex.
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void showBanners(List<TextValue> records) {
        // Each call builds a new adapter over the given records, replacing the previous carousel
        // content. Each item's text field is passed to ImageLoader as the image source for that
        // slide.
        binding.banner.setAdapter(new BannerImageAdapter<TextValue>(records) {
            @Override
            public void onBindView(BannerImageHolder bannerImageHolder, TextValue goods, int position, int size) {
                ImageLoader.displayInSupportActivity(VipActivity2.this, goods.text, bannerImageHolder.imageView, R.mipmap.vip_banner_placeholder, R.mipmap.error_vip_rotation);
            }
        });
    }
    @Override
    public void showLoadError() {
        pageStateView.showNetworkError();
    }

    /**
     * 设置数据
     * @param pageBundle
     */
    @Override
    public void onDataLoaded(PageBundle pageBundle) {
        // Only a non-null empty units list shows the empty state, even when records has entries. A
        // null units list falls through to the content branch.
        List<TimedIndexed> units = pageBundle.units;
        if (units != null && units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            List<TimedIndexed> units1 = pageBundle.units;
            // The default selection depends on units, not on records. With two or more units,
            // index 1 (the second row) is preselected. With one unit, the previous selectedIndex
            // is kept.
            if (units1 != null && units1.size() > 1) {
                adapter.selectedIndex = 1;
                adapter.notifyDataSetChanged();
            }
            // The grid shows records, not units. Units only decide the preselection and feed
            // payTypesJson.
            adapter.setList(pageBundle.records);
            pageStateView.showContent();
            // gson
            if (pageBundle.units != null) {
                payTypesJson = new Gson().toJson(pageBundle.units);
            }
        }
    }

    @Override
    public void initData() {
        // The constructed object is not kept here; the calls below go through the presenter field.
        new VipPresenterImpl(this);
        PayRequest request = ActivityHelper.createRequest(pageStateView);
        // Type "2" matches the retry path in initView and the "2" passed to PayActivity, so all
        // three must change together.
        request.type = "2";
        presenter.loadPackages(request);

        presenter.loadBanners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_Continue:
                // Takes the record at selectedIndex and also collects the index field of every
                // record in list order. For three rows, payTypesList holds three strings. Both are
                // stringified and passed with payTypesJson and "2" to PayActivity.
                Record mRecord = (Record) adapter.getItem(adapter.selectedIndex);
                // index
                ArrayList<String> payTypesList = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    payTypesList.add(((Record) adapter.getItem(i)).index);
                }
                String unit = ActivityHelper.stringify(mRecord);
                String unitString = ActivityHelper.stringifyList(payTypesList);
                PayActivity.start(this, unit, unitString, this.payTypesJson, "2");
                break;
            // Back closes the screen. There is no default branch, so clicks on other ids are
            // ignored.
            case R.id.iv_backUp:
                finish();
        }
    }

    /////////////////////////////////////////////////////////////////
    // Impl
    /////////////////////////////////////////////////////////////////

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onCodeResult(CodeHolder result) {

    }

    @Override
    public void onRequestFinish() {

    }




}
