/*
 * Builds the fragment's view once through createView and reuses the cached rootView on later
 * onCreateView calls. It turns the user-visible hint, together with resume and pause, into
 * onVisible and onInvisible calls. viewCreated holds back dispatch until a view exists, and
 * visibleToUser records the last dispatched state so each transition fires once. Loading UI is
 * passed to the host when it is a BaseActivity.
 */
package h.l.a.a.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment
{
	public View rootView = null;

	public VB binding;

	public Context context;

	public boolean viewCreated = false;
	public boolean visibleToUser = false;
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		lazyInit();
	}

	public void lazyInit()
	{
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		this.context = getContext();
		if (rootView == null)
		{
			// createView must assign binding, because its root is read right after. initView runs
			// on every call, even when rootView is reused.
			createView(inflater, container);
			rootView = binding.getRoot();
		}
		initView(savedInstanceState, rootView);

		viewCreated = true;
		// Re-applies a hint that arrived before the view existed. With the hint true and
		// visibleToUser false, onVisible fires here, and a later onResume then sees visibleToUser
		// true and does not repeat it.
		if (getUserVisibleHint())
		{
			setUserVisibleHint(true);
		}
		return rootView;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (getUserVisibleHint())
		{
			if (visibleToUser)
			{
				dispatchUserVisible(false);
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (getUserVisibleHint())
		{
			if (!visibleToUser)
			{
				dispatchUserVisible(true);
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		if (viewCreated)
		{
			if (!visibleToUser && isVisibleToUser)
			{
				dispatchUserVisible(true);
			}
			else if (visibleToUser && !isVisibleToUser)
			{
				dispatchUserVisible(false);
			}
		}
	}

	/**
	 * Stores the new state before calling the hook, so the hook already sees visibleToUser
	 * updated.
	 */
	public final void dispatchUserVisible(boolean visible)
	{
		visibleToUser = visible;
		if (visible)
		{
			onVisible();
		}
		else
		{
			onInvisible();
		}
	}

	public void onVisible() {}

	public void onInvisible()
	{
	}

	public abstract void createView(LayoutInflater inflater, ViewGroup container);

	public abstract void initView(Bundle savedInstanceState, View rootView);

	public void showLoading()
	{
		FragmentActivity activity = getActivity();
		// A host that is not a BaseActivity gets no loading dialog.
		if (activity instanceof BaseActivity)
		{
			((BaseActivity)activity).showLoading();
		}
	}

	public void dismissLoading()
	{
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity)
		{
			((BaseActivity)activity).dismissLoading();
		}
	}
}
