/*
 * Inflates a pop-up layout and holds its relative-layout root and two text views; there is no
 * bind, and getRoot returns the RelativeLayout type directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public TwoLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvFirstName,
      @NonNull TextView tvSecondName) {
    this.rootView = rootView;
    this.firstText = tvFirstName;
    this.secondText = tvSecondName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.pop_pay_fail, null, false);
    // Both lookups pass straight to the constructor with no missing-ID check or exception path,
    // unlike the bind-style holders here.
    TextView tvFirstName = rootView.findViewById(R.id.tv_firstName);
    TextView tvSecondName = rootView.findViewById(R.id.tv_secondName);
    // Casting requires the layout's root element to be a RelativeLayout.
    return new TwoLabelBinding((RelativeLayout) rootView, tvFirstName, tvSecondName);
  }
}
