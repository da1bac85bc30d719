/*
 * Inflates a pop-up layout and exposes its root and three text views, with getRoot typed as
 * RelativeLayout so callers can use layout-specific methods without casting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

/**
 * There is no bind. The caller passes the root and three text views, all of which are
 * stored, and none is checked for null at runtime.
 */
public final class ThreeLabelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView vipInfoText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public ThreeLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvFirstName,
      @NonNull TextView tvSecondName, @NonNull TextView tvThirdName) {
    this.rootView = rootView;
    this.vipInfoText = tvFirstName;
    this.secondText = tvSecondName;
    this.thirdText = tvThirdName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root comes back detached and must be
    // attached by the caller.
    View rootView = inflater.inflate(R.layout.pop_vip_success, null, false);
    // These are the same IDs that FourLabelBinding and TwoLabelBinding look up, but each lookup
    // searches only this inflated tree.
    TextView tvFirstName = rootView.findViewById(R.id.tv_firstName);
    TextView tvSecondName = rootView.findViewById(R.id.tv_secondName);
    TextView tvThirdName = rootView.findViewById(R.id.tv_thirdName);
    return new ThreeLabelBinding((RelativeLayout) rootView, tvFirstName, tvSecondName, tvThirdName);
  }
}
