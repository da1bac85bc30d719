/*
 * Inflates the user information screen layout and checks eighteen child views by ID in a fixed
 * order before building the holder, throwing NullPointerException named after the first missing
 * ID. Eight children are kept with the relative-layout root: the back icon, three row layouts, the
 * account text, two gradient link-state texts and the password-state text; the remaining ten views
 * are required to exist but dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.GradientTextView;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout changePasswordLayout;

  @NonNull
  public final RelativeLayout fbLayout;

  @NonNull
  public final RelativeLayout ggLayout;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final GradientTextView fbLinkStateText;

  @NonNull
  public final GradientTextView ggLinkStateText;

  @NonNull
  public final TextView passwordStateText;

  /**
   * Parameter order mirrors the lookup order in inflate; since many parameters share a type,
   * swapping two still compiles but stores the wrong view, so keep both lists aligned.
   */
  public UserInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackUp,
      @NonNull ImageView ivFB, @NonNull ImageView ivGG, @NonNull ImageView ivNextFB,
      @NonNull ImageView ivNextGG, @NonNull RelativeLayout rlChangePassword,
      @NonNull RelativeLayout rlFB, @NonNull RelativeLayout rlGG, @NonNull RelativeLayout rlInfo,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout rlUserID,
      @NonNull TextView tvAccount, @NonNull TextView tvFB, @NonNull TextView tvGG,
      @NonNull GradientTextView tvLinkStateFB, @NonNull GradientTextView tvLinkStateGG,
      @NonNull TextView tvPasswordState, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.backIcon = ivBackUp;
    this.changePasswordLayout = rlChangePassword;
    this.fbLayout = rlFB;
    this.ggLayout = rlGG;
    this.accountText = tvAccount;
    this.fbLinkStateText = tvLinkStateFB;
    this.ggLinkStateText = tvLinkStateGG;
    this.passwordStateText = tvPasswordState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater gets no parent and attachToRoot false, so the returned root is detached and
    // every lookup searches only its own subtree.
    View rootView = inflater.inflate(R.layout.activity_user_infomation, null, false);
    int id;
    // Every failed lookup breaks here with id set to the ID just tried; for example, if rl_info is
    // missing, the eight lookups before it succeeded and the message names rl_info.
    missingId: {
      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      // The icon and arrow views for both link rows are checked here even though the constructor
      // keeps none of them.
      id = R.id.iv_FB;
      ImageView ivFB = rootView.findViewById(id);
      if (ivFB == null) {
        break missingId;
      }

      id = R.id.iv_GG;
      ImageView ivGG = rootView.findViewById(id);
      if (ivGG == null) {
        break missingId;
      }

      id = R.id.iv_nextFB;
      ImageView ivNextFB = rootView.findViewById(id);
      if (ivNextFB == null) {
        break missingId;
      }

      id = R.id.iv_nextGG;
      ImageView ivNextGG = rootView.findViewById(id);
      if (ivNextGG == null) {
        break missingId;
      }

      id = R.id.rl_Change_password;
      RelativeLayout rlChangePassword = rootView.findViewById(id);
      if (rlChangePassword == null) {
        break missingId;
      }

      id = R.id.rl_FB;
      RelativeLayout rlFB = rootView.findViewById(id);
      if (rlFB == null) {
        break missingId;
      }

      id = R.id.rl_GG;
      RelativeLayout rlGG = rootView.findViewById(id);
      if (rlGG == null) {
        break missingId;
      }

      // rl_info, rl_password and rl_UserID must exist for inflate to succeed, but only the
      // change-password, FB and GG rows are stored.
      id = R.id.rl_info;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = rootView.findViewById(id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_UserID;
      RelativeLayout rlUserID = rootView.findViewById(id);
      if (rlUserID == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_FB;
      TextView tvFB = rootView.findViewById(id);
      if (tvFB == null) {
        break missingId;
      }

      id = R.id.tv_GG;
      TextView tvGG = rootView.findViewById(id);
      if (tvGG == null) {
        break missingId;
      }

      // Both link-state views must be GradientTextView; a different view type under these IDs
      // throws ClassCastException at the assignment instead of taking the missing-ID path.
      id = R.id.tv_linkStateFB;
      GradientTextView tvLinkStateFB = rootView.findViewById(id);
      if (tvLinkStateFB == null) {
        break missingId;
      }

      id = R.id.tv_linkStateGG;
      GradientTextView tvLinkStateGG = rootView.findViewById(id);
      if (tvLinkStateGG == null) {
        break missingId;
      }

      id = R.id.tv_passwordState;
      TextView tvPasswordState = rootView.findViewById(id);
      if (tvPasswordState == null) {
        break missingId;
      }

      id = R.id.tv_userInfo;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // The root cast happens only after all eighteen lookups succeed.
      return new UserInfoBinding((RelativeLayout) rootView, ivBackUp, ivFB, ivGG, ivNextFB,
          ivNextGG, rlChangePassword, rlFB, rlGG, rlInfo, rlPassword, rlUserID, tvAccount, tvFB,
          tvGG, tvLinkStateFB, tvLinkStateGG, tvPasswordState, tvUserInfo);
    }
    // Only reached via a break; getResourceName turns the failed ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
