/*
 * Shows the page whose URL arrives in the "weburl" extra set by launch, in a WebView with
 * JavaScript, DOM storage and zoom enabled. All navigation and new windows stay inside that one
 * view. The back key walks back through the WebView history before leaving. On destroy it tears
 * down the WebView, then hands a new VipEvent to c.c().f and drops the cached user info, as
 * OrderCallback does after a paid order.
 */
package app.ui.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import p.a.a.c;

import h.l.a.a.base.BaseActivity;
import app.event.user.VipEvent;
import app.helper.ActivityHelper;
import app.session.UserInfoManager;
import app.ui.binding.PayBinding;

public class WebViewActivity extends BaseActivity<PayBinding> {
    public WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView paramAnonymousWebView, String paramAnonymousString) {
            // Every link loads in this same WebView, and returning true marks it handled, so no
            // external browser opens.
            paramAnonymousWebView.loadUrl(paramAnonymousString);
            return true;
        }
    };

    public static final void launch(Context paramContext, String paramString) {
        ActivityHelper.startWithExtra(paramContext, WebViewActivity.class, "weburl", paramString);
    }

    @Override
    public void initView(Bundle paramBundle) {
        String url = getIntent().getStringExtra("weburl");
        binding.backUpIcon.setOnClickListener((v) -> finish());
        WebSettings localWebSettings = binding.webView.getSettings();
        localWebSettings.setLoadsImagesAutomatically(true);
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setDatabaseEnabled(true);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setAppCacheEnabled(false);
        String cacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        localWebSettings.setSupportMultipleWindows(false);
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localWebSettings.setAppCachePath(cacheDir);
        localWebSettings.setSupportZoom(true);
        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setDefaultTextEncodingName("utf-8");
        localWebSettings.setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(webChromeClient);
        binding.webView.setWebViewClient(mWebViewClient);
        binding.webView.loadUrl(url);
    }

    @Override
    public PayBinding createBinding() {
        return PayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the event and cache reset run after
        // it.
        binding.webView.destroy();
        super.onDestroy();
        c.c().f(new VipEvent());
        UserInfoManager.getInstance().invalidateCachedUserInfo();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. When there is no history left, the key goes to the
        // superclass handling instead.
        if ((paramInt == 4) && (binding.webView.canGoBack())) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView along with the activity; onResume restarts it in the same order after
        // super.
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // A window the page asks to open is handed back as this same view through the
            // transport, so it replaces the current page rather than creating a new WebView.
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


}
