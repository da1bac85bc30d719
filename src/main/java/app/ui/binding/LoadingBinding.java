/*
 * Wraps an included loading view whose root is a FrameLayout holding a ProgressBar with ID
 * loading, taken from the imported R class rather than the app's. bind throws ClassCastException
 * for a non-FrameLayout root and NullPointerException if the ProgressBar is absent. Only the root
 * is stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull ProgressBar loading) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    FrameLayout rootLayout = (FrameLayout) rootView;
    ProgressBar loading = rootView.findViewById(R.id.loading);
    if (loading == null) {
      String missingId = rootView.getResources().getResourceName(R.id.loading);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LoadingBinding(rootLayout, rootLayout, loading);
  }
}
