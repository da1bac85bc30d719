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
 * views are accepted, but only the button, images and the last two texts are kept.
 */
public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ButtonPanelBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull TextView tvFirstLabel,
      @NonNull TextView tvSecondLabel, @NonNull TextView tvThirdLabel,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
