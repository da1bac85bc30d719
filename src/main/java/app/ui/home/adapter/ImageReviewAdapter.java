/*
 * Shows a list of image URLs, each row keeping a progress view until Glide delivers the picture to
 * a HolderImageTarget.
 */
package app.ui.home.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

public class ImageReviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  public final Activity activity;

  public ImageReviewAdapter(Activity activity) {
    super(R.layout.item_image_review, null);
    this.activity = activity;
  }

  @Override
  public void convert(BaseViewHolder baseViewHolder, String item) {
    ImageView imageView = baseViewHolder.getView(R.id.iv_img);
    // The tag keyed by R.id.iv_img holds the target of the row's last load; clearing it first
    // stops a load for a former item from landing in this recycled view.
    Object previous = imageView.getTag(R.id.iv_img);
    if (previous instanceof HolderImageTarget) {
      Glide.with(activity).clear((HolderImageTarget) previous);
    }
    // A recycled row starts again as the layout does: progress shown, image hidden.
    baseViewHolder.setGone(R.id.progress, false);
    baseViewHolder.setVisible(R.id.iv_img, false);
    HolderImageTarget target = new HolderImageTarget(this, imageView, baseViewHolder);
    // Stored before the load starts, so any later rebind can find and clear it.
    imageView.setTag(R.id.iv_img, target);
    Glide.with(activity)
            .asDrawable()
            .load(item)
            .into(target);
  }
}
