/*
 * Inflates R.layout.activity_vip unattached and resolves a Banner, a continue button, a back icon,
 * a RecyclerView and tv_vip in that order. It throws a NullPointerException with the resource name
 * of the first absent ID. tv_vip is required but not stored, so four views plus the root end up in
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;
import com.youth.banner.Banner;

public final class VipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView backUpIcon;

  @NonNull
  public final RecyclerView vipList;

  /**
   * Argument names map to fields as follows: btContinue to continueButton, ivBackUp to backUpIcon
   * and rvVip to vipList; tvVip is dropped.
   */
  public VipBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull Button btContinue, @NonNull ImageView ivBackUp, @NonNull RecyclerView rvVip,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.banner = banner;
    this.continueButton = btContinue;
    this.backUpIcon = ivBackUp;
    this.vipList = rvVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_vip, null, false);
    int id;
    missingId: {
      // findViewById's generic return type lets the library Banner view be assigned without an
      // explicit cast.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bt_Continue;
      Button btContinue = rootView.findViewById(id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R.id.rv_vip;
      RecyclerView rvVip = rootView.findViewById(id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new VipBinding((RelativeLayout) rootView, banner, btContinue, ivBackUp, rvVip, tvVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
