/*
 * Binds FeedEntry items into video rows, passing each link to ImageLoader as the preview source.
 * In singleMode, and otherwise for the row at adapter position 0, the preview is rounded, the mask
 * hidden and playView shown. Every row from position 1 on is blurred, with the mask shown and
 * playView hidden.
 */
package app.review.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.FeedEntry;
import app.ui.binding.PlayerMaskBinding;
import h.d.a.c.a.d;

public class VideoAdapter extends d<FeedEntry, BaseViewHolder> {
    /**
     * When true, all rows get the position 0 treatment, so none is blurred.
     */
    public boolean singleMode = false;
    public VideoAdapter() {
        super(R.layout.item_personal_video, null);

    }

    @Override
    public void e(BaseViewHolder helper, FeedEntry item) {
        PlayerMaskBinding playerMaskBinding = PlayerMaskBinding.bind(helper.itemView);
        if (singleMode) {
            playerMaskBinding.maskLayout.setVisibility(View.GONE);
            playerMaskBinding.playView.setVisibility(View.VISIBLE);
            ImageLoader.displayRoundedContext(h(), item.link, playerMaskBinding.imgView,
                    R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
        } else {
            // Mask and playView visibility are set in every branch, so a recycled row always
            // matches its current position.
            if (helper.getAdapterPosition() >= 1) {
                playerMaskBinding.maskLayout.setVisibility(View.VISIBLE);
                playerMaskBinding.playView.setVisibility(View.GONE);
                ImageLoader.displayBlurredContext(h(), item.link, playerMaskBinding.imgView, 15,
                        R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
            } else {
                playerMaskBinding.maskLayout.setVisibility(View.GONE);
                playerMaskBinding.playView.setVisibility(View.VISIBLE);
                ImageLoader.displayRoundedContext(h(), item.link, playerMaskBinding.imgView,
                        R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
            }
        }
    }
}
