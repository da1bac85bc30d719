/*
 * Binds photo rows whose image comes from each item's title. The owner sees every photo plainly;
 * anyone else sees only the first row plainly and later rows blurred under a mask.
 */
package personal.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongIndexedLabel;
import app.ui.binding.PhotoMaskItemBinding;
import h.d.a.c.a.BaseQuickAdapter;

public class PhotoAdapter extends BaseQuickAdapter<LongIndexedLabel, BaseViewHolder> {
    /**
     * False by default, which gives the masked view. It is read on every bind, so a change shows
     * only in rows bound afterwards.
     */
    public boolean isOwner = false;

    public PhotoAdapter() {
        super(R.layout.item_personal_photo, null);
    }

    @Override
    public void convert(BaseViewHolder holder, LongIndexedLabel item) {
        PhotoMaskItemBinding photo = PhotoMaskItemBinding.bind(holder.itemView);
        if (isOwner) {
            photo.maskLayout.setVisibility(View.GONE);
            ImageLoader.displayRoundedContext(h(), item.title, photo.photoIcon,
                    R.mipmap.person_photo_placeholder,
                    R.mipmap.person_photo_error_placeholder, 15);
        } else {
            // Non-owners see position 0 unmasked, while positions 1, 2 and so on get the mask and
            // the blurred load. Every branch sets the mask visibility because a recycled row keeps
            // whatever its last bind left.
            if (holder.getAdapterPosition() >= 1) {
                photo.maskLayout.setVisibility(View.VISIBLE);
                ImageLoader.displayBlurredContext(h(), item.title, photo.photoIcon, 15,
                        R.mipmap.person_photo_placeholder,
                        R.mipmap.person_photo_error_placeholder);
            } else {
                photo.maskLayout.setVisibility(View.GONE);
                ImageLoader.displayRoundedContext(h(), item.title, photo.photoIcon,
                        R.mipmap.person_photo_placeholder,
                        R.mipmap.person_photo_error_placeholder, 15);
            }
        }
    }
}
