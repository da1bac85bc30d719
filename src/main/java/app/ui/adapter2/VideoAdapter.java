/*
 * Binds personal video rows from FeedEntry items, showing either a clear rounded cover with the
 * play icon or a blurred cover under a mask with the play icon hidden. Compact mode shows every
 * row clear; otherwise only adapter position 0 is clear, so in a list of four, positions 1 to 3
 * are masked and show no play icon.
 */
package app.ui.adapter2;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.FeedEntry;
import app.ui.binding.PlayerMaskBinding;
import h.d.a.c.a.d;

public class VideoAdapter extends d<FeedEntry, BaseViewHolder> {
    public boolean isCompactMode = false;

    public VideoAdapter() {
        super(R.layout.item_personal_video, null);
    }

    @Override
    public void e(BaseViewHolder holder, FeedEntry item) {
        PlayerMaskBinding binding = PlayerMaskBinding.bind(holder.itemView);
        if (isCompactMode) {
            binding.maskLayout.setVisibility(View.GONE);
            binding.playView.setVisibility(View.VISIBLE);
            ImageLoader.displayRoundedContext(h(), item.coverUrl, binding.imgView,
                    R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
        } else if (holder.getAdapterPosition() >= 1) {
            binding.maskLayout.setVisibility(View.VISIBLE);
            binding.playView.setVisibility(View.GONE);
            ImageLoader.displayBlurredContext(h(), item.coverUrl, binding.imgView, 15,
                    R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
        } else {
            binding.maskLayout.setVisibility(View.GONE);
            binding.playView.setVisibility(View.VISIBLE);
            ImageLoader.displayRoundedContext(h(), item.coverUrl, binding.imgView,
                    R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
        }
    }
}
