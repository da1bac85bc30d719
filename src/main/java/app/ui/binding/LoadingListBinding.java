package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.common.view.GradientTextView;

/**
 * The root is a FrameLayout, and the caller must pass all eleven arguments. The two images, the
 * progress bar, the list and the gradient label are kept; the two layouts and three plain text
 * views are not.
 */
public final class LoadingListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final GradientTextView tvThird;

  /**
   * Same-typed arguments are not told apart by the compiler, so passing tvFirst and tvSecond
   * swapped still compiles.
   */
  public LoadingListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFirst,
      @NonNull ImageView ivSecond, @NonNull ProgressBar pbLoading, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llNormal, @NonNull RecyclerView rvList, @NonNull TextView tvFirst,
      @NonNull TextView tvSecond, @NonNull GradientTextView tvThird, @NonNull TextView tvUserTip) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.pbLoading = pbLoading;
    this.rvList = rvList;
    this.tvThird = tvThird;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
