/*
 * Inflates activity_image_review and binds its back image, position text and ViewPager2, which are
 * found by the ids iv_back, tv_pos and viewPager. inflate checks them in that order and throws a
 * NullPointerException naming the first absent one. Otherwise it returns a binding whose getRoot
 * is the RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class ImageReviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ViewPager2 viewPager;

  public ImageReviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvPos, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backImage = ivBack;
    this.positionText = tvPos;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false leave the root detached, without layout params from its
    // layout_ attributes.
    View rootView = inflater.inflate(R.layout.activity_image_review, null, false);
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // For example, if only iv_back is present, the tv_pos check breaks out with id still holding
    // tv_pos, so the error names tv_pos rather than viewPager.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView tvPos = rootView.findViewById(id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout, or a ClassCastException is
      // thrown.
      return new ImageReviewBinding((RelativeLayout) rootView, ivBack, tvPos, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
