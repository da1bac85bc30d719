/*
 * Inflates the video screen layout, requires a back icon and a BlinkVideoView beneath its
 * relative-layout root, and keeps both in final fields; a missing view raises NullPointerException
 * naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.video.util.BlinkVideoView;

public final class VideoBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final BlinkVideoView videoView;

  public VideoBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackUp,
      @NonNull BlinkVideoView video) {
    this.rootView = rootView;
    this.backIcon = ivBackUp;
    this.videoView = video;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBinding2 inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_video, null, false);
    int id;
    missingId: {
      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      // This ID comes from another package's R class rather than the app's, so the layout must use
      // that exact ID for the lookup to find the video view.
      id = com.luck.picture.lib.R.id.video;
      BlinkVideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      return new VideoBinding2((RelativeLayout) rootView, ivBackUp, video);
    }
    // getResourceName resolves either ID, including the one from the other package's R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
