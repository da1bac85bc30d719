/*
 * Binds LongIndexedLabel photos, using title as the image source. With selected false, position 0
 * shows a rounded image, and every later position shows a blurred image under a visible mask. With
 * selected true, every item is rounded and unmasked.
 */
package app.ui.personal.item;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongIndexedLabel;
import app.ui.binding.PhotoMaskItemBinding;
import h.d.a.c.a.BaseQuickAdapter;

/**
 * 我的照片
 */

public class PersonalPhotoAdapter extends BaseQuickAdapter {

    /**
     * Read at bind time, so changing it only affects rows bound afterwards.
     */
    public boolean selected = false;

    public PersonalPhotoAdapter() {
        super(R.layout.item_personal_photo, null);
    }

    @Override
    public void e(BaseViewHolder holder, Object object) {
        LongIndexedLabel photo = (LongIndexedLabel) object;
        PhotoMaskItemBinding binding = PhotoMaskItemBinding.bind(holder.itemView);
        // Every branch sets maskLayout visibility, so a recycled row never keeps the previous
        // item's mask.
        if (selected) {
            //选中状态
            binding.maskLayout.setVisibility(View.GONE);
            ImageLoader.displayRoundedContext(h(),
                    photo.title, binding.photoIcon,
                    R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder,
                    15);
        } else {
            // Only position 0 escapes the mask; for example positions 1, 2 and 3 are all masked.
            // The value 15 goes to both ImageLoader calls, in a different argument position in
            // each.
            if (holder.getAdapterPosition() >= 1) {
                //需要出现遮罩层
                binding.maskLayout.setVisibility(View.VISIBLE);
                ImageLoader.displayBlurredContext(h(),
                        photo.title, binding.photoIcon,
                        15,
                        R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
            } else {
                //不需要出现遮罩
                binding.maskLayout.setVisibility(View.GONE);
                ImageLoader.displayRoundedContext(h(),
                        photo.title, binding.photoIcon,
                        R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder,
                        15);
            }
        }
    }
}
