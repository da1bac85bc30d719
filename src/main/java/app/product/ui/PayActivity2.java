/*
 * Shows the VIP price screen: a banner, a three-column grid of Record rows and a continue button.
 * initData asks the presenter for the type "2" list and calls loadData; the results come back
 * through showBanners, showVipInfo and showLoading10. Tapping a row moves the adapter's
 * selectedPosition. The continue button sends the selected record, the index of every row, the
 * saved units JSON and "2" on to PaymentActivity.
 */
package app.product.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.selbetor.blink.android.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import h.d.a.c.a.d;
import h.d.a.c.a.g.c;
import app.imageload.ImageLoader;
import app.mvp.presenter.BaseMvpActivity;
import app.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.Record;
import app.model.response.TextValue;
import app.product.contract.PayPresenter;
import app.product.contract.PayPresenterImpl;
import app.product.contract.PayView;
import app.ui.binding.VipBinding;
import app.ui.pay.adapter3.VipAdapter;

import java.util.ArrayList;
import java.util.List;

public class PayActivity2 extends BaseMvpActivity<VipBinding, PayPresenter> implements PayView, View.OnClickListener {
    public VipAdapter adapter;
    public String listJson;

    public static void start(Context context){
        h.a.c.a.a.Y(context,PayActivity2.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.backUpIcon.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);
        //设置多状态切换
        pageStateView.contentViews = new View[]{binding.vipList, binding.banner, binding.continueButton};
        //设置网络错误时，加载重试
        pageStateView.setOnClickRefreshListener(() -> {
            // Builds a fresh request from pageStateView each time the refresh is tapped.
            PayRequest request = h.a.c.a.a.d(pageStateView);
            // Retry asks for type "2", the same as the first load in initData.
            request.type = "2";
            presenter.fetchVipList(request);
        });
        //设置轮播图
        binding.banner.setIndicator(new CircleIndicator(this));
        binding.banner.setBannerGalleryEffect(18, 10);
        //RecyclerView 网格布局管理器
        GridLayoutManager girdManager = new GridLayoutManager(this, 3);
        binding.vipList.setLayoutManager(girdManager);
        adapter = new VipAdapter();
        binding.vipList.setAdapter(adapter);
        //条目点击切换选中
        adapter.i = new c() {
            @Override
            public void B0(d<?, ?> baseAdapter, View view, int position) {
                // Any tapped position becomes the selection, and the full redraw moves the marker
                // from the old row to the new one.
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public VipBinding createBinding() {
        return VipBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void showBanners(List<TextValue> banners) {
        binding.banner.setAdapter(new BannerImageAdapter<TextValue>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, TextValue data, int position, int size) {
                ImageLoader.displayInSupportActivity(PayActivity2.this, data.text, holder.imageView,
                        R.mipmap.vip_banner_placeholder,
                        R.mipmap.error_vip_rotation);
            }
        });
    }

    /**
     * Shows the network error state, whose refresh listener repeats the type "2" fetch.
     */
    @Override
    public void showLoading10() {
        pageStateView.showNetworkError();
    }

    @Override
    public void showVipInfo(PageBundle pageBundle) {

        // An empty, non-null units list shows the empty state. A null units list falls to the else
        // branch and still shows the records.
        if (pageBundle.units != null && pageBundle.units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            // With more than one unit, the second row (index 1) is preselected; otherwise
            // selectedPosition keeps its last value, which starts at 0.
            if (pageBundle.units != null && pageBundle.units.size()>1){
                adapter.selectedPosition = 1;
                adapter.notifyDataSetChanged();
            }
            // The rows come from records, while the empty check and the preselection above look at
            // units.
            adapter.y(pageBundle.records);
            pageStateView.showContent();
            if (pageBundle.units != null){
                // listJson is replaced only when units is non-null; otherwise it keeps any earlier
                // value, null at first, which onClick passes on.
                listJson = new Gson().toJson(pageBundle.units);
            }
        }

    }

    @Override
    public void initData() {
        // The new object is not stored here, so the presenter field used next must already refer
        // to a presenter by this point.
        new PayPresenterImpl(this);
        PayRequest request = h.a.c.a.a.d(pageStateView);
        request.type = "2";
        presenter.fetchVipList(request);
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_Continue:
                Record record = adapter.j(adapter.selectedPosition);
                //获取列表所有行为的id
                ArrayList<String> behaviors=new ArrayList<>();
                // Collects the index of every row in list order, not only the selected one; for
                // example, three rows give three entries.
                for (int i=0;i<adapter.getItemCount();i++){
                    behaviors.add(adapter.j(i).index);
                }
                // The final "2" matches the type used to fetch the list.
                PaymentActivity.start(this, h.a.c.a.a.r(record), h.a.c.a.a.K(behaviors), listJson, "2");

                break;
            case R.id.iv_backUp:
                finish();
                break;
        }
    }
    /**
     * The pay callbacks do nothing on this screen; it only forwards to PaymentActivity.
     */
    @Override
    public void onPayStart() {
    }

    @Override
    public void onPayResult(CodeHolder result) {
    }

    @Override
    public void onPayComplete() {
    }

}
