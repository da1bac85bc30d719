/*
 * Plain holder for a linear-layout root, three icons and four text views supplied by the caller;
 * there is no inflate or bind, so the caller finds each view and no lookup happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StatItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public StatItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFirst,
      @NonNull ImageView ivSecond, @NonNull ImageView ivThird, @NonNull TextView tvFirstLabel,
      @NonNull TextView tvFirstNum, @NonNull TextView tvSecondNum, @NonNull TextView tvThirdNum) {
    this.rootView = rootView;
    this.firstIcon = ivFirst;
    this.secondIcon = ivSecond;
    this.thirdIcon = ivThird;
    // The four texts map in order: the label to firstText, then the first, second and third number
    // views to secondText, thirdText and fourthText, one position later than their names.
    this.firstText = tvFirstLabel;
    this.secondText = tvFirstNum;
    this.thirdText = tvSecondNum;
    this.fourthText = tvThirdNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
