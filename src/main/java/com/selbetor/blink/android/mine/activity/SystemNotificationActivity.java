/*
 * Shows system notifications from the presenter, always requesting page 1 with up to 50 entries,
 * both on first load and on retry. The inherited pageStateView switches between loading,
 * network-error, empty and content states as the presenter's callbacks arrive.
 */
package com.selbetor.blink.android.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.SystemNotificationBinding;
import app.mine.adapter.SystemNotifyAdapter;
import app.main.client.core.mine.presenter.NotificationPresenter;
import app.main.client.core.mine.presenter.NotificationPresenterApi;
import app.main.client.core.mine.presenter.NotificationView;
import app.api.model.request.NotificationRequest;
import app.model.response.ListHolder;
import app.helper.ActivityHelper;

import java.util.List;

/**
 * 通知列表
 */
public class SystemNotificationActivity extends BaseMvpActivity implements NotificationView, View.OnClickListener {
    public static void start(Context context) {
        ActivityHelper.start(context, SystemNotificationActivity.class);
    }

    @Override
    public ViewBinding createBinding() {
        return SystemNotificationBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public void initData() {
        new NotificationPresenter(this);
        pageStateView.showLoading();
        NotificationRequest request = new NotificationRequest();
        // Page and size are fixed here and in the retry listener, and no later page is requested,
        // so at most 50 notifications appear.
        request.page = 1;
        request.pageSize = 50;
        ((NotificationPresenterApi) presenter).getNotifications(request);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((SystemNotificationBinding) binding).iv_back.setOnClickListener(this);
        // Makes the notification list the content view of pageStateView.
        pageStateView.contentViews = new View[]{((SystemNotificationBinding) binding).notificationList};
        // Retry from the error state sends the same page-1 request as initData.
        pageStateView.setOnClickRefreshListener(() -> {
            pageStateView.showLoading();
            NotificationRequest request = new NotificationRequest();
            request.page = 1;
            request.pageSize = 50;
            ((NotificationPresenterApi) presenter).getNotifications(request);
        });
    }

    @Override
    public void onNotificationsFailed(int error, String message) {
        // The error code and message are not used; every failure shows the same network-error
        // state.
        pageStateView.showNetworkError();
    }

    @Override
    public void onNotificationsLoaded(List<ListHolder.TimedEntry> result) {
        // A null result and an empty list both lead to the empty state, and the list keeps
        // whatever adapter it already had.
        if (result == null || result.size() <= 0) {
            pageStateView.showEmpty();
            return;
        }
        ((SystemNotificationBinding) binding).notificationList.setLayoutManager(new LinearLayoutManager(this));

        // The layout manager and a new adapter are set on every successful load, replacing any
        // earlier list.
        SystemNotifyAdapter ar = new SystemNotifyAdapter(result);

        ((SystemNotificationBinding) binding).notificationList.setAdapter(ar);
        pageStateView.showContent();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back)
            finish();

    }
}
