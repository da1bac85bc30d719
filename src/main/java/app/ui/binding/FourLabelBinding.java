/*
 * Inflates a pop-up layout with no parent and exposes four of its text views through final fields,
 * with getRoot narrowed to return the RelativeLayout itself so callers need no cast.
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
 * There is no bind. The constructor takes five text views but keeps four, and
 * tvFifthName must still be passed non-null to match its annotation.
 */
public final class FourLabelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView diamondsInfoText;

  @NonNull
  public final TextView bonusInfoText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public FourLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvFirstName,
      @NonNull TextView tvSecondName, @NonNull TextView tvThirdName,
      @NonNull TextView tvFourthName, @NonNull TextView tvFifthName) {
    this.rootView = rootView;
    this.diamondsInfoText = tvFirstName;
    this.bonusInfoText = tvSecondName;
    this.thirdText = tvThirdName;
    this.fourthText = tvFourthName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent with attachToRoot false returns the inflated root detached, so the
    // caller must attach it.
    View rootView = inflater.inflate(R.layout.pop_diamonds_success, null, false);
    // The five results are passed in the constructor's parameter order; the first four become
    // diamondsInfoText, bonusInfoText, thirdText and fourthText.
    TextView tvFirstName = rootView.findViewById(R.id.tv_firstName);
    TextView tvSecondName = rootView.findViewById(R.id.tv_secondName);
    TextView tvThirdName = rootView.findViewById(R.id.tv_thirdName);
    TextView tvFourthName = rootView.findViewById(R.id.tv_fourthName);
    TextView tvFifthName = rootView.findViewById(R.id.tv_fifthName);
    // The cast needs the layout's root element to be a RelativeLayout, or a ClassCastException is
    // thrown here.
    return new FourLabelBinding((RelativeLayout) rootView, tvFirstName, tvSecondName, tvThirdName, tvFourthName, tvFifthName);
  }
}
