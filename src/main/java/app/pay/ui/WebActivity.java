/*
 * Shows a web page whose address arrives as the "weburl" extra set by start, with JavaScript, DOM
 * storage and wide viewport enabled. Every link the page follows loads in the same WebView, and a
 * page asking for a new window gets that same WebView back through the transport message. Back
 * walks the WebView history before closing, and pause and resume are passed on to the WebView.
 * Closing the screen destroys the WebView, posts a VipEvent on c.c() and clears user info.
 */
package app.pay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import h.l.a.a.base.BaseActivity;
import app.helper.ActivityHelper;
import p.a.a.c;

import app.session.UserInfoManager;
import app.ui.binding.PayBinding;
import app.event.VipEvent;

public class WebActivity extends BaseActivity {

    public static final void start(Context context, String str) {
        ActivityHelper.startActivityWithExtra(context, WebActivity.class, "weburl", str);
    }


    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {
        /**
         * 页面js请求打开新窗口时，把当前WebView设置给系统指定的消息容器，在当前页面中打开
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        /**
         * 隐藏提示
         */
        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }
    };


    @Override
    public void initView(Bundle savedInstanceState) {
        String weburl=getIntent().getStringExtra("weburl");
        ((PayBinding) binding).backUpIcon.setOnClickListener(view -> finish());
        //WebViewClient:处理各种通知&请求事件；WebChromeClient:辅助WebView处理 Javascript的对话框，网站图标，网站标题，加载进度等比如alert就是在WebChromeClient中的onJsAlert中处理。

        WebSettings webSettings = ((PayBinding) binding).webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // 页面缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 启用或禁用H5应用缓存
        webSettings.setAppCacheEnabled(false);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        // 设置此属性，告诉js 这个WebView是否要支持多窗口。如果要支持多窗口，提供一个实现onCreateWindow()的WebChromeClient
        webSettings.setSupportMultipleWindows(false);
        // 启用或禁用页面执行的任何windows javaScript的打开
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置应用缓存路径
        webSettings.setAppCachePath(appCachePath);
        // 设置屏幕缩放控件 非内置
        webSettings.setSupportZoom(true);
        // Together with setLoadWithOverviewMode, the page's viewport width is used and the page is
        // then zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        // Pages that declare no charset are read as UTF-8.
        webSettings.setDefaultTextEncodingName("utf-8");
        //支持js
        webSettings.setJavaScriptEnabled(true);


        ((PayBinding) binding).webView.setWebChromeClient(webChromeClient);
        ((PayBinding) binding).webView.setWebViewClient(webViewClient);
        ((PayBinding) binding).webView.loadUrl(weburl);


    }

    @Override
    public f.b0.a createBinding() {
        return PayBinding.inflate(getLayoutInflater());
    }
    @Override
    public void onDestroy() {
        ((PayBinding) binding).webView.destroy();
        super.onDestroy();
        // Sent on every close, however the page ended, and before user info is cleared.
        c.c().f(new VipEvent());
        UserInfoManager.getInstance().clear();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {


            // Back leaves the screen only once the WebView has no earlier page to return to.
            if (((PayBinding) binding).webView.canGoBack()) {
                ((PayBinding) binding).webView.goBack();
                return true;
            }
        }


        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void onPause() {
        super.onPause();
        ((PayBinding) binding).webView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        ((PayBinding) binding).webView.onResume();

    }
}
