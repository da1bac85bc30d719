/*
 * Inflates R.layout.activity_add_user_info with no parent and resolves ten required views,
 * throwing a NullPointerException with the resource name of the first one absent. Each lookup sets
 * id first, so the labeled block's break carries the failing ID to the error path. Seven of the
 * ten are stored in fields under generic names. rl_headerImg, tv_birthday and tv_chooseGender must
 * exist but are dropped by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

/**
 * Views of activity_add_user_info under a RelativeLayout: the submit button, the four gender
 * icons, the birthday row and its text.
 */
public final class MenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the button with ID bt_matching.
   */
  @NonNull
  public final Button actionButton;

  /**
   * firstIcon holds iv_femaleChecked, secondIcon holds iv_femaleHeaderImg, thirdIcon holds
   * iv_maleChecked and fourthIcon holds iv_maleHeaderImg, following the argument order in inflate.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  /**
   * Holds the view with ID rl_timeSelector, not rl_headerImg.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Holds tv_birthdayData, the second of the two birthday TextViews; tv_birthday itself is not
   * kept.
   */
  @NonNull
  public final TextView titleText;

  /**
   * rlHeaderImg, tvBirthday and tvChooseGender are taken but never assigned. Every other argument
   * goes to the field of the same name.
   */
  public MenuBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
      @NonNull RelativeLayout rlHeaderImg, @NonNull RelativeLayout contentLayout,
      @NonNull TextView tvBirthday, @NonNull TextView titleText,
      @NonNull TextView tvChooseGender) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_add_user_info, null, false);
    int id;
    missingId: {
      id = R.id.bt_matching;
      Button btMatching = rootView.findViewById(id);
      if (btMatching == null) {
        break missingId;
      }

      id = R.id.iv_femaleChecked;
      ImageView ivFemaleChecked = rootView.findViewById(id);
      if (ivFemaleChecked == null) {
        break missingId;
      }

      id = R.id.iv_femaleHeaderImg;
      ImageView ivFemaleHeaderImg = rootView.findViewById(id);
      if (ivFemaleHeaderImg == null) {
        break missingId;
      }

      id = R.id.iv_maleChecked;
      ImageView ivMaleChecked = rootView.findViewById(id);
      if (ivMaleChecked == null) {
        break missingId;
      }

      id = R.id.iv_maleHeaderImg;
      ImageView ivMaleHeaderImg = rootView.findViewById(id);
      if (ivMaleHeaderImg == null) {
        break missingId;
      }

      id = R.id.rl_headerImg;
      RelativeLayout rlHeaderImg = rootView.findViewById(id);
      if (rlHeaderImg == null) {
        break missingId;
      }

      id = R.id.rl_timeSelector;
      RelativeLayout rlTimeSelector = rootView.findViewById(id);
      if (rlTimeSelector == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthdayData;
      TextView tvBirthdayData = rootView.findViewById(id);
      if (tvBirthdayData == null) {
        break missingId;
      }

      id = R.id.tv_chooseGender;
      TextView tvChooseGender = rootView.findViewById(id);
      if (tvChooseGender == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. The
      // argument order here decides which ID lands in which generic field.
      return new MenuBinding((RelativeLayout) rootView, btMatching, ivFemaleChecked,
          ivFemaleHeaderImg, ivMaleChecked, ivMaleHeaderImg, rlHeaderImg, rlTimeSelector,
          tvBirthday, tvBirthdayData, tvChooseGender);
    }
    // Only reachable via break, so id still holds the ID whose findViewById returned null; for
    // example, rl_timeSelector if that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
