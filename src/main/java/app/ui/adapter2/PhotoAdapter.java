/*
 * Binds personal photo rows from LongIndexedLabel items, choosing per row between a clear rounded
 * image and a blurred image under a visible mask. In compact mode every row is clear; otherwise
 * only adapter position 0 is clear, so a list of three shows position 0 clear and positions 1 and
 * 2 blurred behind the mask.
 */
package app.ui.adapter2;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongIndexedLabel;
import app.ui.binding.PhotoMaskItemBinding;
import h.d.a.c.a.d;

public class PhotoAdapter extends d<LongIndexedLabel, BaseViewHolder> {
    public boolean isCompactMode = false;

    public PhotoAdapter() {
        super(R.layout.item_personal_photo, null);
    }

    @Override
    public void e(BaseViewHolder holder, LongIndexedLabel item) {
        PhotoMaskItemBinding binding = PhotoMaskItemBinding.bind(holder.itemView);
        if (isCompactMode) {
            binding.maskLayout.setVisibility(View.GONE);
            ImageLoader.displayRoundedContext(h(), item.imageUrl, binding.photoIcon,
                    R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
        } else if (holder.getAdapterPosition() >= 1) {
            binding.maskLayout.setVisibility(View.VISIBLE);
            ImageLoader.displayBlurredContext(h(), item.imageUrl, binding.photoIcon, 15,
                    R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
        } else {
            binding.maskLayout.setVisibility(View.GONE);
            ImageLoader.displayRoundedContext(h(), item.imageUrl, binding.photoIcon,
                    R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
        }
    }
}
