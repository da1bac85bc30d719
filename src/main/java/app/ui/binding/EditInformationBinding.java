/*
 * Inflates activity_edit_information, resolves fourteen views by id and returns a binding that
 * keeps the save button, the two edit fields, two images and two text views as public fields.
 * Every one of the fourteen ids must resolve for inflate to return, including views the binding
 * does not keep. The first one that is absent ends inflation with a NullPointerException carrying
 * its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class EditInformationBinding implements ViewBinding {
  /**
   * This binding names the field root, while the other bindings use rootView; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText aboutYouEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView headPortraitImage;

  @NonNull
  public final TextView genderValueText;

  /**
   * Comes from tv_UserAge, not tv_age, and genderValueText comes from tv_GenderValue, not
   * tv_Gender, so the paired ids are easy to confuse when the layout changes.
   */
  @NonNull
  public final TextView userAgeText;

  /**
   * Arguments follow the order in which inflate looks the views up. Many neighbouring parameters
   * share a type, such as the eight TextViews, so swapping two at a call site still compiles but
   * silently stores the wrong view.
   */
  public EditInformationBinding(@NonNull RelativeLayout rootView, @NonNull Button btSave,
      @NonNull EditText etAboutYou, @NonNull EditText etName, @NonNull ImageView ivBackUp,
      @NonNull ImageView ivCamera, @NonNull ImageView ivHeadPortrait, @NonNull TextView tvAboutYou,
      @NonNull TextView tvAge, @NonNull TextView tvChangeHeadImage,
      @NonNull TextView tvEditInformation, @NonNull TextView tvGender,
      @NonNull TextView tvGenderValue, @NonNull TextView tvName, @NonNull TextView tvUserAge) {
    this.root = rootView;
    this.saveButton = btSave;
    this.aboutYouEdit = etAboutYou;
    this.nameEdit = etName;
    this.backImage = ivBackUp;
    this.headPortraitImage = ivHeadPortrait;
    this.genderValueText = tvGenderValue;
    this.userAgeText = tvUserAge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static EditInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false the root comes back detached, and its layout_
    // attributes produce no layout params.
    View rootView = inflater.inflate(R.layout.activity_edit_information, null, false);
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any failed check breaks to the throw with id still set to that lookup. For example, if
    // bt_save and et_aboutYou resolve but et_name does not, id stays at et_name and the remaining
    // twelve lookups never run.
    missingId: {
      id = R.id.bt_save;
      Button btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_aboutYou;
      EditText etAboutYou = rootView.findViewById(id);
      if (etAboutYou == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_headPortrait;
      ImageView ivHeadPortrait = rootView.findViewById(id);
      if (ivHeadPortrait == null) {
        break missingId;
      }

      id = R.id.tv_aboutYou;
      TextView tvAboutYou = rootView.findViewById(id);
      if (tvAboutYou == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_changeHeadImage;
      TextView tvChangeHeadImage = rootView.findViewById(id);
      if (tvChangeHeadImage == null) {
        break missingId;
      }

      id = R.id.tv_editInformation;
      TextView tvEditInformation = rootView.findViewById(id);
      if (tvEditInformation == null) {
        break missingId;
      }

      id = R.id.tv_Gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_GenderValue;
      TextView tvGenderValue = rootView.findViewById(id);
      if (tvGenderValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_UserAge;
      TextView tvUserAge = rootView.findViewById(id);
      if (tvUserAge == null) {
        break missingId;
      }

      // Succeeds only if the layout's root element is a RelativeLayout; otherwise a
      // ClassCastException is thrown.
      return new EditInformationBinding((RelativeLayout) rootView, btSave, etAboutYou, etName,
          ivBackUp, ivCamera, ivHeadPortrait, tvAboutYou, tvAge, tvChangeHeadImage,
          tvEditInformation, tvGender, tvGenderValue, tvName, tvUserAge);
    }
    // getResourceName returns a package:type/entry string, so a missing tv_UserAge yields a
    // message ending in id/tv_UserAge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
