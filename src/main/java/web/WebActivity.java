/*
 * Hosts a WebView that loads the URL passed by launch under the "weburl" extra, with JavaScript,
 * DOM storage and wide viewport enabled. urlClient keeps each navigation in the same WebView, and
 * chromeClient serves new-window requests with that same view. Back steps through page history
 * before leaving the activity, and the WebView is paused and resumed with the activity. On destroy
 * the view is destroyed, an EmptyEvent is posted and the cached user info is cleared.
 */
package web;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

import h.l.a.a.base.BaseActivity;
import app.session.UserInfoManager;
import app.ui.binding.WebBinding;
import h.l.a.a.n.k.event.EmptyEvent;
import util.ActivityHelper;

public class WebActivity extends BaseActivity<WebBinding> {
    public WebViewClient urlClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };
    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The transport gets the current view and the message is sent back, so a requested new
            // window reuses this WebView.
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
        public void onReceivedIcon(WebView view, Bitmap b) {
            super.onReceivedIcon(view, b);
        }
    };

    public static final void launch(Context context, String url) {
        ActivityHelper.startActivityWithExtra(context,
                WebActivity.class, "weburl", url);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extra key must match the one launch uses, "weburl".
        String url = getIntent().getStringExtra("weburl");

        binding.backUpIcon.setOnClickListener(v -> finish());

        WebSettings settings = binding.webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        String appCaceDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCachePath(appCaceDir);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);

        binding.webView.setWebChromeClient(chromeClient);
        binding.webView.setWebViewClient(urlClient);
        binding.webView.loadUrl(url);
    }


    @Override
    public ViewBinding createBinding() {
        return WebBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy. The event post and user info reset
        // follow it, as in OrderCallback after a confirmed order.
        binding.webView.destroy();
        super.onDestroy();
        EventBus.getDefault().post(new EmptyEvent());
        UserInfoManager.getInstance();
        UserInfoManager.userInfo = null;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, Back goes to the previous page. Only when it cannot go back
        // does the key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // WebView.onPause and onResume follow the activity's own lifecycle calls.
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }
}
