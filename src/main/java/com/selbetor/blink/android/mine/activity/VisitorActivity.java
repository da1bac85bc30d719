/*
 * Shows the current user's visitors in one of two modes, chosen by the VIP flag that
 * UserInfoManager loads. initData builds the presenter and calls loadVipInfo. Its success callback
 * sets up either the VIP list or the non-VIP grid, and only then asks the presenter for visitors,
 * so onVisitorsLoaded can branch on isVip and find the matching adapter ready. A refresh tap after
 * an error, or any ReportRecord on the EventBus, runs the same load again. In the grid, a footer
 * toggles between six visitors and up to twenty.
 */
package com.selbetor.blink.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.home.activity.PersonalInfoActivity;

import app.callback.ResultCallback;
import app.model.response.ItemInfo;
import app.model.response.TimedFlag;
import app.session.UserInfoManager;
import app.ui.binding.VisitorBinding;
import app.session.data.ReportRecord;
import app.mine.adapter.NoVipVisitorAdapter;
import app.mine.adapter.VisitorAdapter;
import app.mine.ui.VisitorItemClickListener;
import app.shop.ui.VipActivity2;
import app.client.shared.core.mine.mvp.VisitorPresenter;
import app.client.shared.core.mine.mvp.VisitorPresenterImpl;
import app.client.shared.core.mine.mvp.VisitorView;
import app.mvp.presenter.BaseMvpActivity;
import common.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitorActivity extends BaseMvpActivity implements VisitorView {

    /**
     * Label inside the grid footer; set by showNoVipView and changed by toggleMore, so it stays
     * null in VIP mode.
     */
    public TextView moreText;

    public ImageView moreIcon;

    // 是否是会员
    public boolean isVip;


    /**
     * The slice of visitors now handed to the grid; toggleMore reads its size to decide whether to
     * expand or collapse.
     */
    public List<ItemInfo> shownVisitors;

    public NoVipVisitorAdapter gridAdapter;


    /**
     * Built only by showVipView; onVisitorsLoaded uses it whenever isVip is true.
     */
    public VisitorAdapter listAdapter;

    /**
     * Full list from the presenter, replaced on each load; the VIP click listener indexes into it
     * by adapter position.
     */
    public List<ItemInfo> visitors;

    public RecyclerView recyclerView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VisitorActivity.class));
    }

    @Override
    public ViewBinding createBinding() {
        return VisitorBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle bundle) {
        // Registered here and unregistered in onDestroy, so getVipEvent fires only while the
        // screen exists.
        EventBus.getDefault().register(this);
        pageStateView.contentViews = new View[]{((VisitorBinding) binding).contentLayout};
        pageStateView.showLoading();
        // 对于状态异常时点击刷新按钮的处理
        pageStateView.setOnClickRefreshListener(() -> {
            pageStateView.showLoading();
            loadVipInfo();
        });
        // 设置返回按钮点击事件
        ((VisitorBinding) binding).backButton.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        new VisitorPresenterImpl(this);

        // Created before loadVipInfo, so that showVisitors, which runs only after visitors arrive,
        // has a list to clear.
        shownVisitors = new ArrayList<>();
        loadVipInfo();
    }

    /**
     * Shows the first count visitors. When fewer than count exist, the whole list goes to the
     * adapter and shownVisitors holds all of them, which toggleMore then reads.
     */
    public final void showVisitors(int count) {
        // Example: with 10 visitors, count 6 copies the first 6, while count 20 falls to the else
        // branch and shows all 10.
        if (visitors.size() >= count) {
            shownVisitors.clear();
            for (int i = 0; i < count; i++) {
                shownVisitors.add(visitors.get(i));
            }
            gridAdapter.setList(shownVisitors);
        } else {
            shownVisitors.clear();
            shownVisitors.addAll(visitors);
            gridAdapter.setList(visitors);
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same toString() tag that loadVipInfo passes, dropping a pending user-info
        // request when the screen goes away.
        UserInfoManager.getInstance().cancel(toString());
        EventBus.getDefault().unregister(this);
    }

    /**
     * A ReportRecord posted to the default bus reloads the flag and the visitors, rebuilding
     * whichever view fits the new flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(ReportRecord event) {
        pageStateView.showLoading();
        loadVipInfo();
    }



    public final void loadVipInfo() {
        // An error shows the network-error state, whose refresh button calls this method again.
        UserInfoManager.getInstance().loadUserInfoFor(toString(), new ResultCallback() {
            @Override
            public void onError(int code, String msg) {
                // 网络异常时点击刷新按钮显示加载图判断
                pageStateView.showNetworkError();
                Tools.logError("VisitorActivity", "getUserVipInfo", 1004, "code: " + code + ", msg: " + msg);
            }
            @Override
            public void onSuccess(Object data) {
                TimedFlag bean = (TimedFlag) data;
                // The view is set up before loadVisitors is called, so isVip and its adapter are
                // in place when onVisitorsLoaded runs.
                if (bean.flag) {
                    showVipView(VisitorActivity.this);
                } else {
                    showNoVipView(VisitorActivity.this);
                }
                ((VisitorPresenter) presenter).loadVisitors();
            }
        });
    }

    /** 成为VIP*/
    public static void showVipView(VisitorActivity activity) {
        activity.recyclerView = ((VisitorBinding) activity.binding).visitorList;
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        activity.listAdapter = new VisitorAdapter(activity);
        // The position indexes into visitors, so this adapter's items and that field must be the
        // same list.
        activity.listAdapter.clickListener = (view, viewId, item, position) ->
                PersonalInfoActivity.start(activity, activity.visitors.get(position).userId);
        activity.recyclerView.setAdapter(activity.listAdapter);
        ((VisitorBinding) activity.binding).visitorList.setVisibility(View.VISIBLE);
        ((VisitorBinding) activity.binding).noVipLayout.setVisibility(View.GONE);
        activity.isVip = true;
    }

    /** 未成为VIP*/
    public static void showNoVipView(VisitorActivity activity) {

        ((VisitorBinding) activity.binding).visitorList.setVisibility(View.GONE);
        ((VisitorBinding) activity.binding).noVipLayout.setVisibility(View.VISIBLE);

        ((VisitorBinding) activity.binding).becomeVipButton.setOnClickListener(v -> VipActivity2.start(activity));

        // Three columns, so the default six visitors fill two rows.
        GridLayoutManager glm = new GridLayoutManager(activity, 3);
        ((VisitorBinding) activity.binding).visitorGrid.setLayoutManager(glm);
        activity.gridAdapter = new NoVipVisitorAdapter(activity);
        View footerView = activity.getLayoutInflater().inflate(R.layout.footer_view_visitor, null, false);

        activity.moreText = footerView.findViewById(R.id.tv_more);
        activity.moreIcon = footerView.findViewById(R.id.iv_more);
        // The whole footer row, not just its label, triggers toggleMore.
        footerView.findViewById(R.id.footerView).setOnClickListener(v -> activity.toggleMore());
        activity.gridAdapter.addFooterView(footerView);

        activity.gridAdapter.setOnItemClickListener(new VisitorItemClickListener(activity));

        ((VisitorBinding) activity.binding).visitorGrid.setAdapter(activity.gridAdapter);

        activity.isVip = false;
    }

    /**
     * 点击更多、收起的处理
     */
    public final void toggleMore() {
        // A size of exactly 6 means collapsed. Example with 15 visitors: 6 are shown; a tap calls
        // showVisitors(20), which shows all 15; the next tap sees 15 and collapses back to 6.
        if (shownVisitors.size() == 6) {
            showVisitors(20);
            moreIcon.setImageResource(R.drawable.put_away);
            moreText.setText(getString(R.string.putAway));
        } else {
            showVisitors(6);
            moreIcon.setImageResource(R.drawable.more_visitor);
            moreText.setText(getString(R.string.more));
        }
    }

    @Override
    public void onVisitorsLoaded(List<ItemInfo> list) {
        visitors = list;
        pageStateView.showContent();
        // showVipView or showNoVipView set isVip just before loadVisitors, which picks the adapter
        // built there.
        if (isVip) {
            listAdapter.setItems(visitors);
        } else {
            // The format string receives the total visitor count, while the grid first shows at
            // most six.
            String content = this.getResources().getString(R.string.visitor_no_vip_des);
            ((VisitorBinding) binding).noVipDescription.setText(Html.fromHtml(String.format(content, visitors.size())));
            showVisitors(6);
        }
    }

    @Override
    public void onVisitorsFailed() {
        pageStateView.showNetworkError();
    }
}
