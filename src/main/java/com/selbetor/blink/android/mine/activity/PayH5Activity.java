/*
 * Opens a payment page in Chrome or in an in-app WebView, and lets that page call back through a
 * JavaScript bridge named "nativeApi". openPayPage tries Chrome when rank is 2 and otherwise
 * starts this activity with the URL in the "weburl" extra. Bridge methods let the page close the
 * screen, record a pay status that the back key reads, and read the access token, API base URL and
 * user agent. The token is returned only while the current page's origin equals the origin of the
 * first URL, which webViewClient tracks in onPageStarted.
 */
package com.selbetor.blink.android.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbetor.blink.android.base.App;

import app.user.UserManager;
import app.config.EnvConfig;
import app.session.AppInfo;
import app.ui.binding.PayBinding;
import h.l.a.a.base.BaseActivity;
import app.helper.ActivityHelper;

public class PayH5Activity extends BaseActivity {

    /**
     * Rank 2 targets Chrome's dispatcher component explicitly. If that activity cannot be started,
     * the exception is caught and the page opens in this activity instead.
     */
    public static final void openPayPage(Context context, String url, int rank) {
        if (rank == 2) {// chrome
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.IntentDispatcher");
                context.startActivity(intent);
            } catch (Exception e2) {
                ActivityHelper.startActivityWithExtra(context, PayH5Activity.class, "weburl", url);
            }
        } else {
            ActivityHelper.startActivityWithExtra(context, PayH5Activity.class, "weburl", url);
        }
    }

    @Override
    public androidx.viewbinding.ViewBinding createBinding() {
        return PayBinding.inflate(getLayoutInflater());
    }

    /**
     * The page sets this to "1" or "0" to make the back key close the screen at once. Any other
     * value lets back navigate the WebView history.
     */
    public String payStatus = "";

    /**
     * Volatile because bridge methods run on a WebView background thread while onPageStarted runs
     * on the UI thread.
     */
    private volatile String pageOrigin;
    private volatile String currentOrigin;

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        return uri.getScheme().toLowerCase() + "://" + uri.getHost().toLowerCase() + ":" + uri.getPort();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String weburl = getIntent().getStringExtra("weburl");
        // A missing weburl gives a null pageOrigin, and getToken then always returns null.
        pageOrigin = originOf(weburl);
        ((PayBinding) binding).backUpIcon.setOnClickListener(v -> {
            if ("1".equals(payStatus)) {
            } else {
            }
            finish();
        });

        WebSettings webSettings = ((PayBinding) binding).webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setSupportMultipleWindows(false);
        // With multiple windows off, any window the page opens is routed by onCreateWindow into
        // this same WebView.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        ((PayBinding) binding).webView.addJavascriptInterface(this, "nativeApi");
        ((PayBinding) binding).webView.setWebChromeClient(webChromeClient);

        ((PayBinding) binding).webView.setWebViewClient(webViewClient);

        ((PayBinding) binding).webView.loadUrl(weburl);
    }

    @JavascriptInterface
    public void backByJS() {
        // Bridge calls arrive off the UI thread, so finish() is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @JavascriptInterface
    public void setPayStatus(String value) {
        payStatus = value;
    }

    @JavascriptInterface
    public void backWithPayStatus(String status) {
        payStatus = status;
        if ("1".equals(status)) {
        } else {
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            currentOrigin = originOf(url);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The "http" prefix also matches https, and such URLs load in this same WebView.
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            } else {
                try {
                    // Other schemes are parsed as intent URIs. Component, selector and flags are
                    // cleared and BROWSABLE is added, so the target is resolved only from scheme
                    // and data. On success this screen closes, and a parse or start failure is
                    // ignored with the page left in place.
                    Intent intent = Intent.parseUri(url, 0);
                    // 只允許按 scheme 跳轉，不允許網頁指定目標元件
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setFlags(0);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
            // Always returns true because both branches handle the URL themselves.
            return true;
        }
    };
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands the current WebView to the transport, so the new window's content loads here.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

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
    public void onDestroy() {
        ((PayBinding) binding).webView.removeJavascriptInterface("nativeApi");
        ((PayBinding) binding).webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A pay status of "1" or "0" closes the screen on back. Otherwise back steps through
        // WebView history, and only with no history left does it fall to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 重写返回键
            if ("1".equals(payStatus)) {
                finish();
                return true;
            } else if ("0".equals(payStatus)) {
                finish();
                return true;
            }
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && ((PayBinding) binding).webView.canGoBack()) {
            //点击返回按钮的时候判断有没有上一页
            ((PayBinding) binding).webView.goBack();
            return true;
        }
        //其他情况交给父类处理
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

    @JavascriptInterface
    public String getToken() {
        // pageOrigin is read once into a local so the null check and the comparison see the same
        // value.
        String origin = pageOrigin;
        if (origin == null || !origin.equals(currentOrigin)) {
            return null;
        }
        return UserManager.getInstance().getAccessToken();
    }

    @JavascriptInterface
    public String getApiUrl() {
        // Unlike getToken, these two getters do not check the page's origin.
        return EnvConfig.getBaseUrl();
    }

    @JavascriptInterface
    public String getUA() {
        return AppInfo.getUserAgent(App.instance);
    }
}
