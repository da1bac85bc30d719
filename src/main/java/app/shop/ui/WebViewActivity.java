/*
 * Loads the address from the "weburl" extra in a WebView with JavaScript, DOM storage, database
 * storage and zoom enabled. Every link and new-window request stays inside that same view. The
 * back key steps through page history before it closes the screen. The WebView's pause and resume
 * follow the activity. On destroy the WebView is torn down, a VipEvent is posted on the default
 * EventBus, and UserInfoManager is cleaned.
 */
package app.shop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.greenrobot.eventbus.EventBus;

import h.l.a.a.base.BaseActivity;
import app.helper.ActivityHelper;
import app.session.UserInfoManager;
import app.ui.binding.PayBinding;
import app.user.event.VipEvent;

public class WebViewActivity extends BaseActivity<PayBinding> {

    /**
     * 打开网页
     *
     * @param mContext 上下文
     * @param weburl   跳转url
     */
    public static final void startWebView(Context mContext, String weburl) {
        // "weburl" is the same key initView reads, so the two must match.
        ActivityHelper.startWithExtra(mContext, WebViewActivity.class, "weburl", weburl);
    }

    @Override
    public PayBinding createBinding() {
        return PayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This is null when the activity is started without this extra, for example directly
        // rather than through startWebView.
        String url = getIntent().getStringExtra("weburl");
        binding.backUpIcon.setOnClickListener(v -> finish());

        // These settings must be applied before loadUrl below so that they take effect for the
        // first page.
        WebSettings settings = binding.webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缓存目录
        settings.setAppCachePath(cacheDirPath);
        // 设置出现缩放工具
        settings.setSupportZoom(true);
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setJavaScriptEnabled(true);//与js交互

        // Both clients are instance field initializers, so they already exist when initView
        // attaches them here.
        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(urlClient);
        binding.webView.loadUrl(url);
    }

    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView browser, boolean dialog, boolean userGesture, Message resultMsg) {
            // Hands the requesting WebView itself back through the transport, so a new-window
            // request loads into the current view instead of a second one. Returning true tells
            // WebView a window was supplied.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(browser);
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
    public WebViewClient urlClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the WebView's own pause and resume in step with the activity lifecycle.
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    /**
     * 按键响应，在WebView中查看网页时，按返回键的时候按浏览历史退回,如果不做此项处理则整个WebView返回退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history available, back goes one page back and consumes the key. Without history it
        // falls through to the default handling, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy. After that, every close posts a
        // VipEvent and calls clean on UserInfoManager, whatever page was shown.
        binding.webView.destroy();
        super.onDestroy();
        EventBus.getDefault().post(new VipEvent());
        UserInfoManager.getInstance().clean();
    }

}
