/*
 * Binds LongIndexedLabel items into photo rows, passing each title to ImageLoader as the image
 * source. In singleMode every photo is shown rounded with the mask hidden. Otherwise only the row
 * at adapter position 0 is shown that way, and every later row is blurred with the mask visible.
 */
package app.review.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongIndexedLabel;
import app.ui.binding.PhotoMaskItemBinding;
import h.d.a.c.a.d;

public class PhotoAdapter extends d<LongIndexedLabel, BaseViewHolder> {

    /**
     * When true, every row gets the same treatment as position 0, so none is blurred or masked.
     */
    public boolean singleMode = false;

    public PhotoAdapter() {
        super(R.layout.item_personal_photo, null);
    }

    @Override
    public void e(BaseViewHolder helper, LongIndexedLabel item) {
        PhotoMaskItemBinding photoMaskItemBinding = PhotoMaskItemBinding.bind(helper.itemView);
        if (singleMode) {
            photoMaskItemBinding.maskLayout.setVisibility(View.GONE);
            ImageLoader.displayRoundedContext(h(), item.title, photoMaskItemBinding.photoIcon,
                    R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
        } else {
            // Each branch sets the mask visibility itself, so a recycled row never keeps a mask
            // from its earlier position.
            if (helper.getAdapterPosition() >= 1) {
                photoMaskItemBinding.maskLayout.setVisibility(View.VISIBLE);
                ImageLoader.displayBlurredContext(h(), item.title, photoMaskItemBinding.photoIcon, 15,
                        R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
            } else {
                photoMaskItemBinding.maskLayout.setVisibility(View.GONE);
                ImageLoader.displayRoundedContext(h(), item.title, photoMaskItemBinding.photoIcon,
                        R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
            }
        }

    }
}
