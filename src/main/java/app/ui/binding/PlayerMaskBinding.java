/*
 * Binds an existing relative-layout root by finding an image, a play image and a mask layout
 * beneath it, keeping all three plus the root in final fields. bind either returns a fully
 * populated holder or throws NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class PlayerMaskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final LinearLayout maskLayout;

  public PlayerMaskBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llMask) {
    this.rootView = rootView;
    this.imgView = ivImg;
    this.playView = ivPlay;
    this.maskLayout = llMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMaskBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order iv_img, iv_play, ll_mask, and id is updated before each, so a
    // break reports exactly that ID.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_mask;
      LinearLayout llMask = rootView.findViewById(id);
      if (llMask == null) {
        break missingId;
      }

      // The root is cast last, after all children are found.
      return new PlayerMaskBinding((RelativeLayout) rootView, ivImg, ivPlay, llMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
