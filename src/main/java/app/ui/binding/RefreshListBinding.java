package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

/**
 * This class has no inflate method. Whoever constructs it must find the views and nested bindings
 * and pass them in, because nothing here checks them.
 */
public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadingBinding headerLayout;

  @NonNull
  public final ImageOnlyBinding toolbarLayout;

  @NonNull
  public final BlinkRefreshLayout brl;

  @NonNull
  public final RecyclerView rv;

  public RefreshListBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingBinding headerLayout, @NonNull ImageOnlyBinding toolbarLayout,
      @NonNull BlinkRefreshLayout brl, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.toolbarLayout = toolbarLayout;
    this.brl = brl;
    this.rv = rv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
