/*
 * Inflates R.layout.activity_about_blink with no parent and looks up its views by ID, failing fast
 * if any one is absent. The lookups run in a fixed order inside a labeled block. The first null
 * breaks out with id still holding the failing ID, which is turned into a resource name for the
 * exception. Only the root and five of the seven looked-up views end up in fields, yet all seven
 * must be present.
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
import com.selbetor.blink.android.common.view.HorseRaceLampTextView;

public final class AboutBlinkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backUpIcon;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final HorseRaceLampTextView blinkText;

  @NonNull
  public final TextView versionInfoText;

  @NonNull
  public final TextView versionNameText;

  /**
   * The constructor also takes ivBlink and tvAboutBlink, but no field receives them. The other
   * arguments map to fields by position; for example, tvBlink becomes blinkText and
   * tvDetailVersionInfo becomes versionInfoText.
   */
  public AboutBlinkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackUp,
      @NonNull ImageView ivBlink, @NonNull RelativeLayout rltBottom,
      @NonNull TextView tvAboutBlink, @NonNull HorseRaceLampTextView tvBlink,
      @NonNull TextView tvDetailVersionInfo, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.backUpIcon = ivBackUp;
    this.bottomLayout = rltBottom;
    this.blinkText = tvBlink;
    this.versionInfoText = tvDetailVersionInfo;
    this.versionNameText = tvVersionName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBlinkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root unattached, so the caller
    // must add getRoot() to a window or container itself.
    View rootView = inflater.inflate(R.layout.activity_about_blink, null, false);
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that failed.
    // For example, if tv_blink is absent, tv_detail_version_info and tv_versionName are never
    // looked up.
    missingId: {
      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R.id.iv_blink;
      ImageView ivBlink = rootView.findViewById(id);
      if (ivBlink == null) {
        break missingId;
      }

      id = R.id.rlt_bottom;
      RelativeLayout rltBottom = rootView.findViewById(id);
      if (rltBottom == null) {
        break missingId;
      }

      id = R.id.tv_aboutBlink;
      TextView tvAboutBlink = rootView.findViewById(id);
      if (tvAboutBlink == null) {
        break missingId;
      }

      id = R.id.tv_blink;
      HorseRaceLampTextView tvBlink = rootView.findViewById(id);
      if (tvBlink == null) {
        break missingId;
      }

      id = R.id.tv_detail_version_info;
      TextView tvDetailVersionInfo = rootView.findViewById(id);
      if (tvDetailVersionInfo == null) {
        break missingId;
      }

      id = R.id.tv_versionName;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new AboutBlinkBinding((RelativeLayout) rootView, ivBackUp, ivBlink, rltBottom,
          tvAboutBlink, tvBlink, tvDetailVersionInfo, tvVersionName);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the exact
    // ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
