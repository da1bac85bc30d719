/*
 * Shows the VIP purchase screen: a banner and a three-column grid of Record plans, loaded by
 * VipPresenterImpl with a PayRequest of type "2". A page state view switches between content,
 * empty and network-error states. The presenter calls back showBanners, onDataLoaded and
 * showLoadError. onDataLoaded fills the grid, picks the default plan and keeps the units list as
 * JSON. The continue button opens PayActivity2 with the selected plan's product id, every plan's
 * index joined together, that JSON and type "2".
 */
package web;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.selbetor.blink.android.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import adapter.VipAdapter;
import app.imageload.ImageLoader;
import app.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.Record;
import app.model.response.TextValue;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.VipBinding;
import util.ActivityHelper;
import vip.VipPresenter;
import vip.VipPresenterImpl;
import vip.VipView;

import java.util.ArrayList;
import java.util.List;

public class VipActivity2 extends BaseMvpActivity<VipBinding, VipPresenter>
    implements VipView, View.OnClickListener {
    public VipAdapter adapter;
    /**
     * JSON of the last non-null units list. It stays null until such data arrives and is passed
     * unchanged to PayActivity2.
     */
    public String cartJson;

    public static void start(Context context){
        ActivityHelper.startActivity(context, VipActivity2.class);
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.backUpIcon.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);

        pageStateView.contentViews = new View[]{
            binding.vipList, binding.banner, binding.continueButton};

        // A refresh sends type "2", the same as the first load in initData.
        pageStateView.setOnClickRefreshListener(() -> {
            PayRequest request = ActivityHelper.buildPayRequest(pageStateView);
            request.type = "2";

            presenter.requestData(request);
        });

        binding.banner.setIndicator(new CircleIndicator(this));
        binding.banner.setBannerGalleryEffect(18, 10);

        // Three columns, so plans fill rows of three.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        binding.vipList.setLayoutManager(manager);
        adapter = new VipAdapter();
        binding.vipList.setAdapter(adapter);
        // The lambda's adapter parameter hides the field, so this.adapter is used.
        // notifyDataSetChanged rebinds every cell, which moves the highlight icon from the old
        // plan to the new one.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.selectedPosition = position;
            this.adapter.notifyDataSetChanged();
        });
    }

    @Override
    public ViewBinding createBinding() {
        return VipBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showBanners(List<TextValue> banners) {
        // Each call installs a new BannerImageAdapter, replacing the earlier banner list. Each
        // item's text is passed to ImageLoader as the image source.
        binding.banner.setAdapter(
            new BannerImageAdapter<TextValue>(banners) {
                @Override
                public void onBindView(
                    BannerImageHolder holder, TextValue data,
                    int position, int size) {
                    ImageLoader.displayInSupportActivity(
                        VipActivity2.this, data.text,
                        holder.imageView, R.mipmap.vip_banner_placeholder,
                        R.mipmap.error_vip_rotation);
                }
            });
    }

    @Override
    public void showLoadError() {
        pageStateView.showNetworkError();
    }

    @Override
    public void onDataLoaded(PageBundle data) {
        // An empty units list shows the empty state and returns before the grid is touched. A null
        // units list skips this check and the records are still shown.
        if (data.units != null && data.units.size() == 0) {
            pageStateView.showEmpty();
            return;
        }
        // The check counts units while the grid shows records. With more than one unit, index 1
        // becomes the default selection: three units select the second plan, while one unit leaves
        // selectedPosition at its current value, 0 at start.
        if (data.units != null && data.units.size() > 1) {
            adapter.selectedPosition = 1;
            adapter.notifyDataSetChanged();
        }
        adapter.setList(data.records);

        pageStateView.showContent();
        if (data.units != null) {
            Gson gson = new Gson();
            cartJson = gson.toJson(data.units);
        }
    }

    @Override
    public void onPayStart() {

    }

    @Override
    public void onPayResult(CodeHolder body) {

    }

    @Override
    public void onPayFinish() {

    }

    @Override
    public void initData() {
        new VipPresenterImpl(this);
        PayRequest request = ActivityHelper.buildPayRequest(pageStateView);
        request.type = "2";

        // Data is requested before presenter.start(), and the same type "2" request is built again
        // by the refresh listener.
        presenter.requestData(request);
        presenter.start();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backUp:
                finish();
                break;
            case R.id.bt_Continue:
                // The selected plan supplies the product id. skuIds collects the index of every
                // plan in grid order, not only the selected one.
                Record record = (Record) adapter.getItem(adapter.selectedPosition);
                List<String> skuIds = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    Record info = (Record) adapter.getItem(i);
                    skuIds.add(info.index);
                }

                String joinedSkuId = ActivityHelper.joinIds(skuIds);

                PayActivity2.start(this, ActivityHelper.getProductId(record), joinedSkuId, cartJson, "2");
                break;
            default:
                break;
        }
    }
}
