/*
 * Binds one notification row: given an existing linear-layout root, bind requires an image and a
 * content text beneath it, keeps only the text, and throws NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class SystemNotificationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  public SystemNotificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSystemNotification, @NonNull TextView tvSystemContent) {
    this.rootView = rootView;
    this.contentText = tvSystemContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is image first, then text, so when both are absent the message names
    // iv_system_notification.
    missingId: {
      id = R.id.iv_system_notification;
      ImageView ivSystemNotification = rootView.findViewById(id);
      if (ivSystemNotification == null) {
        break missingId;
      }

      id = R.id.tv_system_content;
      TextView tvSystemContent = rootView.findViewById(id);
      if (tvSystemContent == null) {
        break missingId;
      }

      // The cast needs the row's root element to be a LinearLayout; bind does not check it before
      // casting.
      return new SystemNotificationItemBinding((LinearLayout) rootView, ivSystemNotification,
          tvSystemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
