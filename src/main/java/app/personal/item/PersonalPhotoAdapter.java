/*
 * Binds personal photo rows, loading each image from the item's title URL. With hideCover set,
 * every photo is rounded and unmasked; otherwise only adapter position 0 is, and every later
 * position gets the mask layout over a blurred image.
 */
package app.personal.item;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongIndexedLabel;
import app.ui.binding.PhotoMaskItemBinding;

public class PersonalPhotoAdapter extends h.d.a.c.a.d<LongIndexedLabel, BaseViewHolder> {

    /**
     * Read on each bind, so a change reaches only rows bound after it.
     */
    public boolean hideCover = false;

    public PersonalPhotoAdapter() {
        super(R.layout.item_personal_photo, null);
    }

    @Override
    public void e(BaseViewHolder holder, LongIndexedLabel item) {
        PhotoMaskItemBinding binding = PhotoMaskItemBinding.bind(holder.itemView);

        if (hideCover) {
            binding.maskLayout.setVisibility(View.GONE);
            ImageLoader.displayRoundedContext(h(), item.title, binding.photoIcon, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
        } else {
            // Example: with three photos and hideCover false, position 0 is clear while positions
            // 1 and 2 are blurred and masked.
            if (holder.getAdapterPosition() >= 1) {
                binding.maskLayout.setVisibility(View.VISIBLE);
                ImageLoader.displayBlurredContext(h(), item.title, binding.photoIcon, 15, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
            } else {
                binding.maskLayout.setVisibility(View.GONE);
                ImageLoader.displayRoundedContext(h(), item.title, binding.photoIcon, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
            }
        }
    }
}
