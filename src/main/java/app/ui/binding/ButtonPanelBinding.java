package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * There is no bind or inflate, so the caller must find and pass all nine views. The three label
 * views are accepted, but only the button, images and numbers are kept.
 */
public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btOperation;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final TextView tvFirstNum;

  @NonNull
  public final TextView tvSecondNum;

  public ButtonPanelBinding(@NonNull RelativeLayout rootView, @NonNull Button btOperation,
      @NonNull ImageView ivFirst, @NonNull ImageView ivSecond, @NonNull TextView tvFirstLabel,
      @NonNull TextView tvSecondLabel, @NonNull TextView tvThirdLabel,
      @NonNull TextView tvFirstNum, @NonNull TextView tvSecondNum) {
    this.rootView = rootView;
    this.btOperation = btOperation;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.tvFirstNum = tvFirstNum;
    this.tvSecondNum = tvSecondNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
