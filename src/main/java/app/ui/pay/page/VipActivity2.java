/*
 * Shows the VIP purchase screen: a banner carousel and a three-column grid of priced products
 * loaded through PayPresenter, with one product selected at a time. initView wires the views and
 * the adapter, and initData creates the presenter and requests products of type "2" and the
 * banners. The presenter then calls back into showOrderData, showBanners or showLoading8. Tapping
 * a product moves the selection, and the continue button passes the selected record, every product
 * id and the saved units JSON to ProductPayActivity.
 */
package app.ui.pay.page;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.selbetor.blink.android.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.imageload.ImageLoader;
import app.data.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.Record;
import app.model.response.TextValue;
import app.ui.binding.VipBinding;
import app.ui.pay.adapter2.VipAdapter;
import app.ui.member.pay.presenter.PayPresenter;
import app.ui.member.pay.presenter.PayPresenterImpl;
import app.ui.member.pay.presenter.PayView;
import app.mvp.presenter.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class VipActivity2 extends BaseMvpActivity<VipBinding, PayPresenter> implements PayView, View.OnClickListener {
    public static void start(Context context) {
        h.a.c.a.a.Y(context, VipActivity2.class);
    }

    public VipAdapter vipAdapter;
    /**
     * Gson JSON of the last non-null units list seen by showOrderData; it stays null until then
     * and is forwarded as is to ProductPayActivity.
     */
    public String jsonVip;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.backUpIcon.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);
        pageStateView.contentViews = new View[]{binding.vipList, binding.banner, binding.continueButton};
        // A retry requests type "2" and reloads only the products. The banners from initData are
        // not requested again.
        pageStateView.setOnClickRefreshListener(() -> {
            PayRequest request = h.a.c.a.a.d(pageStateView);
            request.type = "2";
            presenter.loadProducts(request);
        });
        binding.banner.setIndicator(new CircleIndicator(this));
        binding.banner.setBannerGalleryEffect(18, 10);
        GridLayoutManager layoutManager2 = new GridLayoutManager(VipActivity2.this, 3);
        binding.vipList.setLayoutManager(layoutManager2);
        vipAdapter = new VipAdapter();
        binding.vipList.setAdapter(vipAdapter);
        // Selecting a row stores its position and rebinds every row, so the icon leaves the old
        // row and appears on the new one.
        vipAdapter.i = new h.d.a.c.a.g.c() {
            @Override
            public void B0(h.d.a.c.a.d<?, ?> adapter, View view, int position) {
                vipAdapter.selectedPosition = position;
                vipAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public VipBinding createBinding() {
        return VipBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // the presenter attaches itself to this view
        new PayPresenterImpl(this);
        // Builds the same request as the retry path in initView; both send type "2".
        PayRequest request = h.a.c.a.a.d(pageStateView);
        request.type = "2";
        presenter.loadProducts(request);
        presenter.loadBanners();
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_Continue:
                // selectedPosition starts at 0 and becomes 1 when showOrderData sees more than one
                // unit.
                Record timed = (Record) vipAdapter.j(vipAdapter.selectedPosition);
                ArrayList plist = new ArrayList<>();
                // Collects the id of every record in adapter order, not only the selected one.
                for (int i = 0; i < vipAdapter.getItemCount(); i++) {
                    plist.add(((Record) vipAdapter.j(i)).id);
                }
                // jsonVip is still null here if no units list has arrived yet.
                ProductPayActivity.launch(VipActivity2.this, h.a.c.a.a.r(timed), h.a.c.a.a.K(plist), jsonVip, "2");
                break;
            case R.id.iv_backUp:
                finish();
                break;
        }
    }

    @Override
    public void onPayFailed() {

    }

    @Override
    public void onPaySuccess() {
    }

    @Override
    public void showBanners(List<TextValue> banners) {
        binding.banner.setAdapter(new BannerImageAdapter<TextValue>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, TextValue data, int position, int size) {
                ImageLoader.displayInSupportActivity(VipActivity2.this, data.text, holder.imageView, R.mipmap.vip_banner_placeholder, R.mipmap.error_vip_rotation);
            }
        });
    }

    /**
     * Switches the page to its network error state; tapping there runs the refresh listener set in
     * initView, which requests only the products again.
     */
    @Override
    public void showLoading8() {
        pageStateView.showNetworkError();
    }

    @Override
    public void showOrderData(PageBundle pageBundle) {
        // A non-null but empty units list shows the empty state, while a null units list falls
        // through and still loads the records. With three units, for example, position 1 becomes
        // the selection; with one unit the selection stays where it was.
        if (pageBundle.units != null && pageBundle.units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            if (pageBundle.units != null && pageBundle.units.size() > 1) {
                vipAdapter.selectedPosition = 1;
                vipAdapter.notifyDataSetChanged();
            }
            vipAdapter.y(pageBundle.records);
            pageStateView.showContent();
            // When units is null, jsonVip keeps its previous value.
            if (pageBundle.units != null)
                jsonVip = new Gson().toJson(pageBundle.units);

        }

    }

    @Override
    public void showPayCode(CodeHolder codeHolder) {
    }


}
