/*
 * Inflates the notification screen layout, checks four child views in order, and keeps the back
 * icon and the RecyclerView alongside the relative-layout root. The title container and title text
 * must exist for inflate to succeed but are not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class SystemNotificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iv_back;

  @NonNull
  public final RecyclerView notificationList;

  public SystemNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rltTitle, @NonNull RecyclerView rvSystemNotification,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv_back = ivBack;
    this.notificationList = rvSystemNotification;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_system_notification, null, false);
    int id;
    // Each failed lookup breaks out with id left at the ID just tried; if rv_system_notification
    // is missing, id is that ID and tv_title is never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // rlt_title is required here but dropped by the constructor.
      id = R.id.rlt_title;
      RelativeLayout rltTitle = rootView.findViewById(id);
      if (rltTitle == null) {
        break missingId;
      }

      id = R.id.rv_system_notification;
      RecyclerView rvSystemNotification = rootView.findViewById(id);
      if (rvSystemNotification == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SystemNotificationBinding((RelativeLayout) rootView, ivBack, rltTitle,
          rvSystemNotification, tvTitle);
    }
    // Reached only by a break; getResourceName resolves the ID to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
