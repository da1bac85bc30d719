/*
 * Shows video covers from each entry's authorLink with radius 15. When blurred is true, every
 * cover is plain with the play icon; when it is false, only the first row is, and later rows get
 * the mask, no play icon and a blurred cover.
 */
package app.ui.home.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.FeedEntry;
import app.ui.binding.PlayerMaskBinding;

public class PersonalVideoAdapter  extends BaseQuickAdapter<FeedEntry, BaseViewHolder> {
  public final Activity activity;

  /**
   * False by default, which masks rows from index 1 onward; the flag is read at bind time, so a
   * change reaches only rows bound afterwards.
   */
  public boolean blurred = false;

  public PersonalVideoAdapter(Activity activity) {
    super(R.layout.item_personal_video, null);
    this.activity = activity;
  }

  @Override
  public void convert(final BaseViewHolder baseViewHolder, final FeedEntry item) {
    PlayerMaskBinding pb = PlayerMaskBinding.bind(baseViewHolder.itemView);
    if (this.blurred) {
      pb.maskLayout.setVisibility(View.GONE);
      pb.playView.setVisibility(View.VISIBLE);
      ImageLoader.displayRounded(
        this.activity,
        item.authorLink,
        pb.imgView,
        R.mipmap.person_photo_placeholder,
        R.mipmap.person_photo_error_placeholder,
        15);

      return;
    }

    // getAdapterPosition gives -1 for a row without a position, which lands in the plain branch
    // like index 0.
    if (baseViewHolder.getAdapterPosition() >= 1) {
      pb.maskLayout.setVisibility(View.VISIBLE);
      pb.playView.setVisibility(View.GONE);
      // The radius goes before the placeholders here, unlike displayRounded.
      ImageLoader.displayBlurred(
        this.activity,
        item.authorLink,
        pb.imgView,
        15,
        R.mipmap.person_photo_placeholder,
        R.mipmap.person_photo_error_placeholder);
    } else {
      pb.maskLayout.setVisibility(View.GONE);
      pb.playView.setVisibility(View.VISIBLE);
      ImageLoader.displayRounded(
        this.activity,
        item.authorLink,
        pb.imgView,
        R.mipmap.person_photo_placeholder,
        R.mipmap.person_photo_error_placeholder,
        15);
    }
  }
}
