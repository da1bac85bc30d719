package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Menu page views under a RelativeLayout: the logout button, four icons and the mine section.
 */
public final class MenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btLogout;

  @NonNull
  public final ImageView ivDeviceManage;

  @NonNull
  public final ImageView ivMessagePush;

  @NonNull
  public final ImageView ivUserProtocol;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rltMine;

  @NonNull
  public final TextView tvMessagePush;

  public MenuBinding(@NonNull RelativeLayout rootView, @NonNull Button btLogout,
      @NonNull ImageView ivDeviceManage, @NonNull ImageView ivMessagePush,
      @NonNull ImageView ivUserProtocol, @NonNull ImageView ivVip,
      @NonNull RelativeLayout rltHeader, @NonNull RelativeLayout rltMine,
      @NonNull TextView tvDeviceManage, @NonNull TextView tvMessagePush,
      @NonNull TextView tvUserProtocol) {
    this.rootView = rootView;
    this.btLogout = btLogout;
    this.ivDeviceManage = ivDeviceManage;
    this.ivMessagePush = ivMessagePush;
    this.ivUserProtocol = ivUserProtocol;
    this.ivVip = ivVip;
    this.rltMine = rltMine;
    this.tvMessagePush = tvMessagePush;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
