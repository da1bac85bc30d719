/*
 * Inflates the photo upload screen layout, checks four child views in a fixed order and throws
 * NullPointerException naming the first missing one. The refresh layout, back icon and album
 * RecyclerView are kept with the relative-layout root; the upload text must exist but is not
 * stored.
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
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

public final class UploadPhotoBinding implements ViewBinding {
  /**
   * Named root rather than rootView, but getRoot returns this same reference.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final BlinkRefreshLayout refreshLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView albumList;

  public UploadPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull BlinkRefreshLayout blinkRefreshLayout, @NonNull ImageView ivBackUp,
      @NonNull RecyclerView rvAlbum, @NonNull TextView tvUploadPhoto) {
    this.root = rootView;
    this.refreshLayout = blinkRefreshLayout;
    this.backIcon = ivBackUp;
    this.albumList = rvAlbum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static UploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_upload_photo, null, false);
    int id;
    // A break exits with id holding the failed lookup; if rv_album is missing, blink_refreshLayout
    // and iv_backUp were found and the message names rv_album.
    missingId: {
      id = R.id.blink_refreshLayout;
      BlinkRefreshLayout blinkRefreshLayout = rootView.findViewById(id);
      if (blinkRefreshLayout == null) {
        break missingId;
      }

      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }

      // tv_uploadPhoto is looked up last, so its absence is reported only when the first three
      // exist.
      id = R.id.tv_uploadPhoto;
      TextView tvUploadPhoto = rootView.findViewById(id);
      if (tvUploadPhoto == null) {
        break missingId;
      }

      return new UploadPhotoBinding((RelativeLayout) rootView, blinkRefreshLayout, ivBackUp,
          rvAlbum, tvUploadPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
