/*
 * Inflates the settings screen layout and verifies twelve child views by ID before building the
 * holder, throwing NullPointerException with the resource name of the first one that is missing.
 * Only seven references survive in fields: the root, the switch-user button, the back icon, three
 * RelativeLayout rows and the version text; the other six views are checked and then discarded by
 * the constructor.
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

public final class SettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button bt_switchUser;

  @NonNull
  public final ImageView iv_backUp;

  @NonNull
  public final RelativeLayout rl_aboutBlink;

  @NonNull
  public final RelativeLayout rl_rateUs;

  @NonNull
  public final RelativeLayout rl_userInfo;

  @NonNull
  public final TextView tv_version;

  /**
   * Parameters follow the lookup order in inflate; since several share a type, swapping two on
   * either side still compiles but stores views in the wrong fields.
   */
  public SettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btSwitchUser,
      @NonNull ImageView ivAboutBlink, @NonNull ImageView ivBackUp, @NonNull ImageView ivForward,
      @NonNull ImageView ivRateUs, @NonNull ImageView ivUserInfo,
      @NonNull RelativeLayout rlAboutBlink, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlRateUs, @NonNull RelativeLayout rlUserInfo,
      @NonNull TextView tvSetting, @NonNull TextView tvVersion) {
    this.root = rootView;
    this.bt_switchUser = btSwitchUser;
    this.iv_backUp = ivBackUp;
    this.rl_aboutBlink = rlAboutBlink;
    this.rl_rateUs = rlRateUs;
    this.rl_userInfo = rlUserInfo;
    this.tv_version = tvVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the inflated root is returned detached for the caller
    // to install.
    View rootView = inflater.inflate(R.layout.activity_setting, null, false);
    int id;
    // A break leaves the block with id set to the lookup that failed; for example, if iv_forward
    // is absent, bt_switchUser, iv_aboutBlink and iv_backUp were already found and id is
    // R.id.iv_forward.
    missingId: {
      id = R.id.bt_switchUser;
      Button btSwitchUser = rootView.findViewById(id);
      if (btSwitchUser == null) {
        break missingId;
      }

      id = R.id.iv_aboutBlink;
      ImageView ivAboutBlink = rootView.findViewById(id);
      if (ivAboutBlink == null) {
        break missingId;
      }

      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_rateUs;
      ImageView ivRateUs = rootView.findViewById(id);
      if (ivRateUs == null) {
        break missingId;
      }

      id = R.id.iv_userInfo;
      ImageView ivUserInfo = rootView.findViewById(id);
      if (ivUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_aboutBlink;
      RelativeLayout rlAboutBlink = rootView.findViewById(id);
      if (rlAboutBlink == null) {
        break missingId;
      }

      // rl_content and, below, tv_setting are required here even though the constructor does not
      // keep them, so removing either from the layout still makes inflate throw.
      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_rateUs;
      RelativeLayout rlRateUs = rootView.findViewById(id);
      if (rlRateUs == null) {
        break missingId;
      }

      id = R.id.rl_userInfo;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only on success, so a layout whose root is another type
      // fails here with ClassCastException.
      return new SettingBinding((RelativeLayout) rootView, btSwitchUser, ivAboutBlink, ivBackUp,
          ivForward, ivRateUs, ivUserInfo, rlAboutBlink, rlContent, rlRateUs, rlUserInfo, tvSetting,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
