/*
 * On refresh, switches the host's page state to loading and reloads the activity's url in the
 * WebView held by its WebPageBinding.
 */
package h.l.a.a.base;

import app.ui.binding.WebPageBinding;
import com.selbetor.blink.android.base.BlinkWebViewActivity;
import com.selbetor.blink.android.common.view.PageStateView;

public class RetryListener implements PageStateView.RefreshListener
{
	public final BlinkWebViewActivity activity;
	public RetryListener(BlinkWebViewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		activity.pageStateView.showLoading();
		((WebPageBinding)activity.binding).webView.loadUrl(activity.url);
	}
}
