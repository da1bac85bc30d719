package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * There is no bind or inflate. The constructor takes five text views but keeps four, and
 * tvFifthName must still be passed non-null to match its annotation.
 */
public final class FourLabelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvSecondName;

  @NonNull
  public final TextView tvThirdName;

  @NonNull
  public final TextView tvFourthName;

  public FourLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvFirstName,
      @NonNull TextView tvSecondName, @NonNull TextView tvThirdName,
      @NonNull TextView tvFourthName, @NonNull TextView tvFifthName) {
    this.rootView = rootView;
    this.tvFirstName = tvFirstName;
    this.tvSecondName = tvSecondName;
    this.tvThirdName = tvThirdName;
    this.tvFourthName = tvFourthName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
