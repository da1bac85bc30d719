package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

/**
 * bind requires the image view but does not store it. Only the root and contentLayout are kept,
 * and both refer to the same RelativeLayout.
 */
public final class ImageOnlyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  public ImageOnlyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
      @NonNull RelativeLayout rlImageLayout) {
    this.rootView = rootView;
    this.contentLayout = rlImageLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_img is the only id looked up, so it is the only one the exception can name.
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // The root view itself is the image layout.
      RelativeLayout rlImageLayout = (RelativeLayout) rootView;

      return new ImageOnlyBinding((RelativeLayout) rootView, ivImg, rlImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
