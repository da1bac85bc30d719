/*
 * Shows a web page inside the app under a title bar with a close icon. start packs the URL and
 * title into the web_url and title extras that initView reads. initView sets up zoom and the
 * page-state web client, shows loading, and then checks the extras, while initData loads the
 * stored url. The back key walks back through the web view's history before falling through to the
 * default handling.
 */
package com.selbetor.blink.android.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;

import h.l.a.a.base.BaseActivity;
import h.l.a.a.base.PageStateWebViewClient;
import h.l.a.a.base.RetryListener;
import app.ui.binding.WebPageBinding;

/**
 * @Description 应用浏览
 */
public class BlinkWebViewActivity extends BaseActivity {
    public String url;


    /**
     * The extra keys used here must match the ones initView reads.
     */
    public static void start(Context activity, String url, String title) {
        Intent intent = new Intent(activity, BlinkWebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }


    @Override
    public WebPageBinding createBinding() {
        return WebPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageStateView.contentViews = new View[]{((WebPageBinding) binding).webView};
        pageStateView.setOnClickRefreshListener(new RetryListener(this));
        WebSettings mWebSettings = ((WebPageBinding) binding).webView.getSettings();
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mWebSettings.setSupportZoom(true);
        ((WebPageBinding) binding).webView.setWebViewClient(new PageStateWebViewClient(this));
        // Loading is shown first; the checks below replace it with the error or empty state when
        // an extra is missing.
        pageStateView.showLoading();
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)){
            pageStateView.showNetworkError();
            return;
        }
        // Kept in a field because initData, not initView, loads it.
        url = getIntent().getStringExtra("web_url");
        if (TextUtils.isEmpty(url)){
            pageStateView.showEmpty();
            return;
        }
        ((WebPageBinding) binding).icon.setOnClickListener(v -> finish());
        ((WebPageBinding) binding).title.setText(title);
    }

    @Override
    public void initData() {
        ((WebPageBinding) binding).webView.loadUrl(url);
    }

    @Override
    public boolean needPageState() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while there is any; only after that does the key
        // fall through to the default handling, which can close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && ((WebPageBinding) binding).webView.canGoBack()) {
            ((WebPageBinding) binding).webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
