/*
 * Inflates R.layout.activity_change_password unattached and collects its ten required views,
 * throwing a NullPointerException that names the first one absent. The lookups run in a fixed
 * order in a labeled block, and id is updated before each one so a break reports the right view.
 * Only the root, the save button, the three password inputs and the back icon become fields. The
 * five label TextViews are checked for presence and then dropped.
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

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final EditText currentPasswordInput;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final ImageView backUpIcon;

  /**
   * Arguments bind to fields by position: btSave to saveButton, etConfirm to confirmInput,
   * etCurrentPassword to currentPasswordInput, and etNewPassword to newPasswordInput. The five
   * TextView arguments are accepted but not stored, so callers cannot reach those labels through
   * this binding.
   */
  public ChangePasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button btSave,
      @NonNull EditText etConfirm, @NonNull EditText etCurrentPassword,
      @NonNull EditText etNewPassword, @NonNull ImageView ivBackUp,
      @NonNull TextView tvChangePassword, @NonNull TextView tvConfirm,
      @NonNull TextView tvCurrentPassword, @NonNull TextView tvNewPassword,
      @NonNull TextView tvPwbRule) {
    this.rootView = rootView;
    this.saveButton = btSave;
    this.confirmInput = etConfirm;
    this.currentPasswordInput = etCurrentPassword;
    this.newPasswordInput = etNewPassword;
    this.backUpIcon = ivBackUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, and its own layout_* attributes get no
    // parent LayoutParams until it is attached.
    View rootView = inflater.inflate(R.layout.activity_change_password, null, false);
    int id;
    // The order only decides which ID gets reported. If both et_Confirm and tv_pwbRule are absent,
    // the message names et_Confirm because it is checked first.
    missingId: {
      id = R.id.bt_save;
      Button btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_Confirm;
      EditText etConfirm = rootView.findViewById(id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.et_currentPassword;
      EditText etCurrentPassword = rootView.findViewById(id);
      if (etCurrentPassword == null) {
        break missingId;
      }

      id = R.id.et_newPassword;
      EditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R.id.tv_changePassword;
      TextView tvChangePassword = rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_Confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_Current_password;
      TextView tvCurrentPassword = rootView.findViewById(id);
      if (tvCurrentPassword == null) {
        break missingId;
      }

      id = R.id.tv_newPassword;
      TextView tvNewPassword = rootView.findViewById(id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_pwbRule;
      TextView tvPwbRule = rootView.findViewById(id);
      if (tvPwbRule == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ChangePasswordBinding((RelativeLayout) rootView, btSave, etConfirm,
          etCurrentPassword, etNewPassword, ivBackUp, tvChangePassword, tvConfirm,
          tvCurrentPassword, tvNewPassword, tvPwbRule);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
