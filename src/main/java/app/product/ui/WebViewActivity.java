/*
 * Shows the page named by the "weburl" extra in a WebView with JavaScript, DOM storage, database
 * storage and zoom enabled. Link navigation and new-window requests stay inside that same view.
 * Back steps through the WebView history before the screen closes. Pause and resume are passed on
 * to the WebView, and on destroy the screen also posts a VipEvent and clears the local profile.
 */
package app.product.ui;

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
import app.event2.VipEvent;
import app.session.UserInfoManager;
import app.ui.binding.PayBinding;

public class WebViewActivity extends BaseActivity<PayBinding> {

    public static final void startWithUrl(Context context, String url){
        h.a.c.a.a.Z(context, WebViewActivity.class, "weburl",url);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // If the extra is absent, weburl is null and is passed to loadUrl as is.
        String weburl = getIntent().getStringExtra("weburl");
        binding.backUpIcon.setOnClickListener((v)->{
            finish();
        });
        WebSettings settings = binding.webView.getSettings();
        //加载网络图片
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //初始缩放
        settings.setLoadWithOverviewMode(true);
        // With the app cache off, the path set below only points at the app's cache directory.
        settings.setAppCacheEnabled(false);
        String path = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setSupportMultipleWindows(false);
        // Script may open windows while multiple-window support stays off.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCachePath(path);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(urlClient);
        binding.webView.loadUrl(weburl);

    }

    public WebViewClient urlClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Points the new-window transport at this same WebView and sends the message, so a new
            // window's content opens in the current view rather than in a second one.
            WebView.WebViewTransport transport = ( WebView.WebViewTransport ) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    };

    @Override
    public PayBinding createBinding() {
        return PayBinding.inflate(getLayoutInflater());
    }
    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the event and the profile clearing run
        // after both.
        binding.webView.destroy();
        super.onDestroy();
        c.c().f(new VipEvent());
        UserInfoManager.getInstance().evictLocalProfile();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while there is history; only at the first page does it
        // reach the normal handling and close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
            binding.webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPause() {
        super.onPause();
        binding.webView.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

}
