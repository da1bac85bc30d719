/*
 * Opens the URL passed as the "weburl" extra in an in-app WebView with JavaScript and DOM storage
 * enabled. Links and new-window requests stay inside that same view, and the back key walks the
 * page history before the screen is left. The WebView follows the activity's pause and resume.
 * When the screen is destroyed, it destroys the view, hands a VipEvent to c.c().f and clears the
 * cached user info.
 */
package app.ui.pay.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.session.UserInfoManager;
import app.ui.binding.PayBinding;
import h.l.a.a.base.BaseActivity;
import app.personal.event.VipEvent;
import p.a.a.c;

public class WebActivity extends BaseActivity<PayBinding> {
    public static final void start(Context context, String productInfo) {
        // The extra key here must match the "weburl" key that initView reads.
        h.a.c.a.a.Z(context, WebActivity.class, "weburl", productInfo);
    }

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps every navigation inside
            // this screen.
            view.loadUrl(url);
            return true;
        }
    };

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // Handing this same view to the transport and sending the message makes a window
            // request load in the existing view rather than in a new one.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

    };

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String weburl = intent.getStringExtra("weburl");
        binding.backUpIcon.setOnClickListener(v -> finish());
        WebSettings webSetting = binding.webView.getSettings();
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(false);//是否使用缓存
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        webSetting.setSupportMultipleWindows(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAppCachePath(appCacheDir);
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(webViewClient);
        binding.webView.loadUrl(weburl);
    }

    @Override
    public PayBinding createBinding() {
        return PayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        binding.webView.destroy();
        super.onDestroy();
        c.c().f(new VipEvent());
        // drop the cached user info
        UserInfoManager.getInstance();
        UserInfoManager.cachedUserInfo = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key: it goes back in page history while there is any, and only
        // once the first page is reached does the activity handle the key itself.
        if (keyCode == 4 && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView together with the activity stops its extra processing while the
        // screen is not in front; onResume starts it again.
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }
}
