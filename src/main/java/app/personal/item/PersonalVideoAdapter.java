/*
 * Binds personal video rows, loading each cover from the item's link. With hideCover set, every
 * cover is rounded with the play view showing. Otherwise only adapter position 0 is; every later
 * position hides the play view and shows the mask layout over a blurred cover.
 */
package app.personal.item;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.FeedEntry;
import app.ui.binding.PlayerMaskBinding;

public class PersonalVideoAdapter extends h.d.a.c.a.d<FeedEntry, BaseViewHolder> {

    /**
     * Read on each bind, so a change reaches only rows bound after it.
     */
    public boolean hideCover = false;

    public PersonalVideoAdapter() {
        super(R.layout.item_personal_video, null);
    }

    @Override
    public void e(BaseViewHolder holder, FeedEntry item) {
        PlayerMaskBinding binding = PlayerMaskBinding.bind(holder.itemView);
        if (hideCover) {
            binding.maskLayout.setVisibility(View.GONE);
            binding.playView.setVisibility(View.VISIBLE);
            ImageLoader.displayRoundedContext(h(), item.link, binding.imgView, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
        } else {
            // Example: with two videos and hideCover false, position 0 shows its play view and
            // position 1 shows only the mask.
            if (holder.getAdapterPosition() >= 1) {
                binding.maskLayout.setVisibility(View.VISIBLE);
                binding.playView.setVisibility(View.GONE);
                ImageLoader.displayBlurredContext(h(), item.link, binding.imgView, 15, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
            } else {
                binding.maskLayout.setVisibility(View.GONE);
                binding.playView.setVisibility(View.VISIBLE);
                ImageLoader.displayRoundedContext(h(), item.link, binding.imgView, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
            }
        }
    }
}
