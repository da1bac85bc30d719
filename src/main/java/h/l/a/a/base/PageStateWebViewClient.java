/*
 * Drives the host activity's pageStateView from WebView callbacks and loads every navigated URL in
 * the same WebView. loadFailed is reset when a page starts and set when an error arrives.
 * onPageFinished therefore shows the content only if no error came in since the last start;
 * otherwise the network-error view stays.
 */
package h.l.a.a.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selbetor.blink.android.base.BlinkWebViewActivity;

public class PageStateWebViewClient extends WebViewClient
{
	public final BlinkWebViewActivity activity;

	private boolean loadFailed;

	public PageStateWebViewClient(BlinkWebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		loadFailed = false;
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		if (!loadFailed)
			activity.pageStateView.showContent();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		loadFailed = true;
		activity.pageStateView.showNetworkError();
	}
}
