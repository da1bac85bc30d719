/*
 * Hosts a WebView that loads the URL passed as the "weburl" extra by start and keeps every
 * navigation inside that view. initView sets up the settings and attaches pageClient and
 * chromeClient before loading. onPause and onResume pass the lifecycle on to the WebView, and the
 * back key walks the WebView's history before closing the page. On destroy it posts a
 * VipRechargeEvent and clears cached user info, so leaving the page always asks listeners to
 * refresh VIP state, whether or not a payment was made.
 */
package app.ui.recharge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.util.helper.ActivityHelper;
import h.l.a.a.base.BaseActivity;
import h.l.a.a.base.feature.event.VipRechargeEvent;
import app.session.UserInfoManager;
import app.ui.binding.PayBinding;

import p.a.a.c;

public class WebPageActivity extends BaseActivity<PayBinding> {

    public static final void start(Context context, String weburl) {
        ActivityHelper.startActivityWithExtra(context, WebPageActivity.class, "weburl", weburl);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String weburl = getIntent().getStringExtra("weburl");
        binding.backUpIcon.setOnClickListener(v -> finish());
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        //设置缓存策略
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        final String CACHE_FILE_PATH = getApplicationContext().getCacheDir().getAbsolutePath();

        //关闭弹窗支持
        webSettings.setSupportMultipleWindows(false);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置缓存路径
        webSettings.setAppCachePath(CACHE_FILE_PATH);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // JavaScript is on so pages can run scripts, including window opening, which
        // onCreateWindow sends back into this same view.
        webSettings.setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(pageClient);
        // Both clients are attached before loadUrl, so the very first navigation already goes
        // through them.
        binding.webView.loadUrl(weburl);
    }

    @Override
    public f.b0.a createBinding() {
        return PayBinding.inflate(getLayoutInflater());
    }

    public WebViewClient pageClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            view.loadUrl(url);
            // Returning true tells the WebView this method has handled the URL itself.
            return true;
        }
    };

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Instead of creating a second WebView for a popup, the current view is handed back
            // through the transport, so the new window's content loads here.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    };

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy; the event and the cache clear run after
        // it.
        binding.webView.destroy();
        super.onDestroy();
        c.c().f(new VipRechargeEvent());
        UserInfoManager.getInstance().clearUserInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the web history first; only when there is none left does the normal
        // key handling close the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();

            return true;//不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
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
