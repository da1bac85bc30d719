/*
 * Shows profile photos with radius 15. When blurred is true, every photo is plain and unmasked;
 * when it is false, only the first row is plain, and every later row is masked and loaded blurred.
 */
package app.ui.home.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongIndexedLabel;
import app.ui.binding.PhotoMaskItemBinding;

public class PersonalPhotoAdapter extends BaseQuickAdapter<LongIndexedLabel,BaseViewHolder> {
  public final Activity activity;

  /**
   * False by default, which masks rows from index 1 onward; a change reaches only rows that bind
   * afterwards.
   */
  public boolean blurred = false;

  public PersonalPhotoAdapter(Activity activity) {
    super(R.layout.item_personal_photo, null);
    this.activity = activity;
  }

  @Override
  public void convert(final BaseViewHolder baseViewHolder, final LongIndexedLabel item) {
    PhotoMaskItemBinding pb = PhotoMaskItemBinding.bind(baseViewHolder.itemView);
    if (this.blurred) {
      pb.maskLayout.setVisibility(View.GONE);
      ImageLoader.displayRounded(
              this.activity,
              item.url,
              pb.photoIcon,
              R.mipmap.person_photo_placeholder,
              R.mipmap.person_photo_error_placeholder,
              15);
      return;
    }

    // getAdapterPosition gives -1 for a row without a position, and that case falls into the plain
    // branch just like index 0.
    if (baseViewHolder.getAdapterPosition() >= 1) {
      pb.maskLayout.setVisibility(View.VISIBLE);
      // displayBlurred takes the radius before the two placeholders, while displayRounded takes it
      // last.
      ImageLoader.displayBlurred(
              this.activity,
              item.url,
              pb.photoIcon,
              15,
              R.mipmap.person_photo_placeholder,
              R.mipmap.person_photo_error_placeholder);
    } else {
      pb.maskLayout.setVisibility(View.GONE);
      ImageLoader.displayRounded(
              this.activity,
              item.url,
              pb.photoIcon,
              R.mipmap.person_photo_placeholder,
              R.mipmap.person_photo_error_placeholder,
              15);
    }
  }
}
