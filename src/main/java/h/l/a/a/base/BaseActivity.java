/*
 * Inflates a subclass-supplied view binding, marks the window secure and locks portrait, then
 * calls the initView and initData hooks in that order. A subclass that returns true from
 * needPageState gets a centered PageStateView laid over its content when setContentView runs. The
 * screen holds one loading dialog at a time in loadingDialog: showLoading replaces it,
 * dismissLoading hides it and onDestroy cancels and clears it.
 */
package h.l.a.a.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.ui.widget.CommonDialog;
import com.selbetor.blink.android.common.view.PageStateView;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity
{
	public CommonDialog loadingDialog;

	public VB binding;
	public PageStateView pageStateView;

	public void dismissLoading()
	{
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

		try
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		catch (Exception ignored)
		{
		}

		// If createBinding or setContentView throws, the trace is printed and binding may stay
		// null, but initView and initData still run.
		try
		{
			binding = createBinding();
			setContentView(binding.getRoot());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		initView(savedInstanceState);

		initData();
	}

	public boolean needPageState()
	{
		return false;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (this.loadingDialog != null)
		{
			this.loadingDialog.cancel();
			this.loadingDialog = null;
		}

	}

	public abstract VB createBinding();

	public void initView(@Nullable Bundle savedInstanceState) {}

	public void initData() {}

	public void showLoading()
	{
		if (loadingDialog != null)
		{
			// Cancelling the previous dialog first means repeated calls hold only the newest one.
			loadingDialog.cancel();
			loadingDialog = null;
		}
		loadingDialog = new CommonDialog(this);
		if (!isFinishing())
		{
			loadingDialog.show();
		}
	}

	@Override
	public void setContentView(View contentView)
	{
		super.setContentView(contentView);
		// needPageState is read at this call, so its value must be settled before onCreate. The
		// overlay is added after the content, so it is drawn above it.
		if (needPageState())
		{
			FrameLayout contentParent = findViewById(android.R.id.content);
			pageStateView = new PageStateView(this, null);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			contentParent.addView(pageStateView, params);
		}
	}
}
