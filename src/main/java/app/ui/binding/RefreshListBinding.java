/*
 * Inflates fragment_home_relation into an optional parent, then resolves four ids in order: two
 * include roots, a BlinkRefreshLayout and a RecyclerView. Each include root is passed to the
 * matching child binding's bind, and the resulting child binding is stored instead of the raw
 * view. The first missing id stops inflate with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

/**
 * Binds fragment_home_relation: the loading and retry layouts it includes, the refresh layout and
 * the list.
 */
public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadingBinding headerBinding;

  /**
   * Wraps the view with id toolbar_layout; headerBinding wraps the one with id header_layout.
   */
  @NonNull
  public final ImageOnlyBinding toolbarBinding;

  @NonNull
  public final BlinkRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView listView;

  public RefreshListBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingBinding headerLayout, @NonNull ImageOnlyBinding toolbarLayout,
      @NonNull BlinkRefreshLayout brl, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.headerBinding = headerLayout;
    this.toolbarBinding = toolbarLayout;
    this.refreshLayout = brl;
    this.listView = rv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_relation, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, and the root joins parent before any
      // view is checked.
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.header_layout;
      View headerLayout = root.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header's child binding is built before toolbar_layout is looked up, so its bind runs
      // even when a later id turns out to be missing.
      LoadingBinding headerLayoutBinding = LoadingBinding.bind(headerLayout);
      id = R.id.toolbar_layout;
      View toolbarLayout = root.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ImageOnlyBinding toolbarLayoutBinding = ImageOnlyBinding.bind(toolbarLayout);
      id = R.id.brl;
      BlinkRefreshLayout brl = root.findViewById(id);
      if (brl == null) {
        break missingId;
      }
      id = R.id.rv;
      RecyclerView rv = root.findViewById(id);
      if (rv == null) {
        break missingId;
      }
      // The cast requires the layout's root element to be a RelativeLayout.
      return new RefreshListBinding((RelativeLayout) root, headerLayoutBinding, toolbarLayoutBinding,
          brl, rv);
    }
    // For example, if header_layout and toolbar_layout resolve but brl does not, id is left at brl
    // and the message ends in id/brl.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
