package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a LinearLayout, and all seven child views passed in are kept. There is no bind or
 * inflate, so the caller must locate each view and pass it non-null.
 */
public final class StatItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final TextView tvFirstLabel;

  @NonNull
  public final TextView tvFirstNum;

  @NonNull
  public final TextView tvSecondNum;

  @NonNull
  public final TextView tvThirdNum;

  /**
   * Among the three ImageView and four TextView parameters, the compiler does not check the order
   * of same-typed arguments.
   */
  public StatItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFirst,
      @NonNull ImageView ivSecond, @NonNull ImageView ivThird, @NonNull TextView tvFirstLabel,
      @NonNull TextView tvFirstNum, @NonNull TextView tvSecondNum, @NonNull TextView tvThirdNum) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.tvFirstLabel = tvFirstLabel;
    this.tvFirstNum = tvFirstNum;
    this.tvSecondNum = tvSecondNum;
    this.tvThirdNum = tvThirdNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
