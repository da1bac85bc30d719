/*
 * Shows the VIP plans screen and sends the chosen plan on to RechargeActivity. initView wires
 * clicks, the page state view, the banner and a three-column VipAdapter grid. initData requests
 * data with type "2" through PayPresenter. The view callbacks then fill the banner (showBanners)
 * and the grid and purchasesJson (showData), or show a network error (onRequestFailed). onClick
 * reads the selected row and purchasesJson, so it relies on showData having run first.
 */
package app.ui.recharge2;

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
import app.mvp.presenter.BaseMvpActivity;
import app.model.request.PayRequest;
import app.model.response.CodeHolder;
import app.model.response.PageBundle;
import app.model.response.Record;
import app.model.response.TextValue;
import app.ui.binding.VipBinding;
import ui.pay.adapter.VipAdapter;
import app.ui.recharge2.mvp.PayPresenter;
import app.ui.recharge2.mvp.PayPresenterImpl;
import app.ui.recharge2.mvp.PayView;
import app.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class VipPayActivity extends BaseMvpActivity implements PayView, View.OnClickListener {

    public static void start(Context context) {
        ActivityHelper.startActivity(context, VipPayActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((VipBinding) this.binding).backUpIcon.setOnClickListener(this);
        ((VipBinding) this.binding).continueButton.setOnClickListener(this);

        // The list, the banner and the Continue button form the set given to pageStateView as its
        // content views.
        View[] contentViews = new View[3];
        contentViews[0] = ((VipBinding) this.binding).vipList;
        contentViews[1] = ((VipBinding) this.binding).banner;
        contentViews[2] = ((VipBinding) this.binding).continueButton;
        pageStateView.contentViews = contentViews;
        // A refresh after an error requests with type "2", the same as the first load in initData.
        pageStateView.setOnClickRefreshListener(() -> {
            PayRequest request = ActivityHelper.createRequest(pageStateView);
            request.type = "2";
            ((PayPresenter) presenter).requestPay(request);
        });

        ((VipBinding) this.binding).banner.setIndicator(new CircleIndicator(this));
        ((VipBinding) this.binding).banner.setBannerGalleryEffect(18, 10);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        ((VipBinding) this.binding).vipList.setLayoutManager(gridLayoutManager);
        this.adapter = new VipAdapter();
        ((VipBinding) this.binding).vipList.setAdapter(this.adapter);
        // When B0 receives a position, it becomes selectedPosition and every row is rebound, so
        // VipAdapter moves its selection icon to the new row.
        this.adapter.i = new h.d.a.c.a.g.c() {
            @Override
            public void B0(h.d.a.c.a.d<?, ?> quickAdapter, View view, int position) {
                VipPayActivity.this.adapter.selectedPosition = position;
                VipPayActivity.this.adapter.notifyDataSetChanged();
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
    public void showBanners(List<TextValue> banners) {
        ((VipBinding) this.binding).banner.setAdapter(new BannerImageAdapter<TextValue>(banners) {
            // Each TextValue's text goes to ImageLoader along with the holder's imageView and two
            // mipmap resources.
            @Override
            public void onBindView(BannerImageHolder holder, TextValue data, int position, int size) {
                ImageLoader.displayInSupportActivity(
                        VipPayActivity.this,
                        data.text,
                        holder.imageView,
                        R.mipmap.vip_banner_placeholder,
                        R.mipmap.error_vip_rotation
                );
            }
        });
    }

    @Override
    public void onPayFailed() {

    }

    @Override
    public void onPayResult(CodeHolder codeHolder) {

    }

    @Override
    public void onRequestFailed() {
        pageStateView.showNetworkError();
    }

    public VipAdapter adapter;

    @Override
    public void showData(PageBundle pageBundle) {
        // A non-null but empty units list shows the empty state, while a null units list still
        // takes the content branch. With more than one unit, position 1 (the second row) is
        // preselected; for example, three units give selectedPosition 1. With one unit the earlier
        // selection stays, which is 0 by default.
        if (pageBundle.units != null && pageBundle.units.size() == 0) {
            pageStateView.showEmpty();
        } else {
            if (pageBundle.units != null && pageBundle.units.size() > 1) {
                adapter.selectedPosition = 1;
                adapter.notifyDataSetChanged();
            }
            adapter.y(pageBundle.records);
            pageStateView.showContent();
            if (pageBundle.units != null) {
                // Units are saved as JSON only when present, so a null units list leaves
                // purchasesJson as it was, or null if it was never set.
                Gson googleGson = new Gson();
                purchasesJson = googleGson.toJson(pageBundle.units);
            }
        }
    }

    @Override
    public void initData() {
        new PayPresenterImpl(this);
        PayRequest request = ActivityHelper.createRequest(pageStateView);
        request.type = "2";
        ((PayPresenter) presenter).requestPay(request);
        ((PayPresenter) presenter).start();
    }

    @Override
    public void onOrderSubmitted() {

    }

    @Override
    public void onClick(View v) {
        // Continue collects each row's index in adapter order (three rows give a three-entry
        // list), serialises it with ActivityHelper.toJsonString, and sends it with the selected
        // row's identifier, purchasesJson and type "2". Back closes the screen.
        int id = v.getId();
        if (id == R.id.bt_Continue) {
            Record vipItem = (Record) this.adapter.j(this.adapter.selectedPosition);
            List numbers = new ArrayList<>();
            for (int i = 0; i < this.adapter.getItemCount(); i++) {
                numbers.add(((Record) this.adapter.j(i)).index);
            }
            RechargeActivity.launch(this, ActivityHelper.getIdentifier(vipItem), ActivityHelper.toJsonString(numbers), purchasesJson, "2");
        } else if (id == R.id.iv_backUp) {
            finish();
        }
    }

    public String purchasesJson;
}
