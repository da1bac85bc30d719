/*
 * Loads the address from the "weburl" extra in a WebView and keeps link clicks and new-window
 * requests inside that same view, while the back key walks its history. Resume and pause are
 * forwarded to the WebView. On destroy it hands a new VipEvent to c.c().f and clears
 * UserInfoManager's userInfo.
 */
package app.ui.recharge2;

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
import app.event3.VipEvent;
import app.session.UserInfoManager;
import app.ui.binding.PayBinding;
import app.util.ActivityHelper;

import p.a.a.c;

public class WebActivity extends BaseActivity {

    public static final void start(Context context, String weburl) {
        ActivityHelper.startActivityWithExtra(context, WebActivity.class, "weburl", weburl);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This is null when the extra is absent, and the value goes to loadUrl unchanged.
        String stringExtra = getIntent().getStringExtra("weburl");
        ((PayBinding) this.binding).backUpIcon.setOnClickListener(v -> {
            finish();
        });
        WebSettings settings = ((PayBinding) this.binding).webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        // The cache directory path is used only for setAppCachePath.
        String path = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCachePath(path);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        ((PayBinding) this.binding).webView.setWebChromeClient(this.webChromeClient);
        ((PayBinding) this.binding).webView.setWebViewClient(this.webViewClient);
        ((PayBinding) this.binding).webView.loadUrl(stringExtra);
    }

    @Override
    public f.b0.a createBinding() {
        return PayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        ((PayBinding) this.binding).webView.destroy();
        super.onDestroy();
        c.c().f(new VipEvent());
        UserInfoManager.getInstance().userInfo = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PayBinding) this.binding).webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((PayBinding) this.binding).webView.onPause();
    }

    /**
     * Returning true tells the WebView the host handled the URL, and loading it here keeps every
     * link in this view rather than another app.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            webView.loadUrl(str);
            return true;
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }

        // Returns the existing webView through the transport and sends resultMsg, so a requested
        // window's content opens in this same view; true reports the window as created.
        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(webView);
            resultMsg.sendToTarget();
            return true;
        }
    };

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back with history steps back and consumes the key. Any other key, or back with no
        // history, gets the default handling.
        if (i != KeyEvent.KEYCODE_BACK || !((PayBinding) this.binding).webView.canGoBack()) {
            return super.onKeyDown(i, keyEvent);
        }
        ((PayBinding) this.binding).webView.goBack();
        return true;
    }
}
