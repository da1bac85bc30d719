/*
 * Binds LongIndexedLabel items to photo rows and loads each photo from the item's title field.
 * While selected is false, only the row at position 0 shows a clear rounded photo. Every later row
 * shows a blurred copy under the visible mask layout.
 */
package app.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongIndexedLabel;
import app.ui.binding.PhotoMaskItemBinding;

public class PhotoAdapter extends h.d.a.c.a.d {

    /**
     * Read only when a row is bound here, so a change reaches rows bound afterwards; true shows
     * every row clear and unmasked.
     */
    public boolean selected = false;


    public PhotoAdapter() {
        super(R.layout.item_personal_photo, null);
    }


    @Override
    public void e(BaseViewHolder holder, Object o) {
        LongIndexedLabel item = (LongIndexedLabel) o;
        PhotoMaskItemBinding photoMaskItemBinding =
                PhotoMaskItemBinding.bind(holder.itemView);
        if (selected) {
            photoMaskItemBinding.maskLayout.setVisibility(View.GONE);
            ImageLoader.displayRoundedContext(h(), item.title, photoMaskItemBinding.photoIcon, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);

        } else {
            // Example: positions 1, 2, 3 are masked and blurred. Position 0, and -1, which
            // RecyclerView reports for a row with no position, fall to the clear branch.
            if (holder.getAdapterPosition() >= 1) {
                photoMaskItemBinding.maskLayout.setVisibility(View.VISIBLE);
                // displayBlurredContext takes the 15 before the two placeholder ids, while
                // displayRoundedContext takes it last.
                ImageLoader.displayBlurredContext(h(), item.title, photoMaskItemBinding.photoIcon, 15, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);

            } else {
                photoMaskItemBinding.maskLayout.setVisibility(View.GONE);
                ImageLoader.displayRoundedContext(h(), item.title, photoMaskItemBinding.photoIcon, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
            }
        }
    }
}
