/*
 * Binds video entries into item_personal_video rows, loading a thumbnail from each item's link. In
 * compact mode every row shows the rounded thumbnail with the play icon. Otherwise only the first
 * row does, and rows from the second onward show a blurred thumbnail under the mask with the play
 * icon hidden.
 */
package app.ui.review.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import org.jetbrains.annotations.NotNull;

import app.imageload.ImageLoader;
import app.model.response.FeedEntry;
import app.ui.binding.PlayerMaskBinding;

public class VideoAdapter extends BaseQuickAdapter<FeedEntry, BaseViewHolder> {

    /**
     * Checked on every bind. PhotoAdapter follows the same compact and first-row rule for photos.
     */
    public boolean compact = false;
    public VideoAdapter() {
        super(R.layout.item_personal_video, null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, FeedEntry item) {
        PlayerMaskBinding binding = PlayerMaskBinding.bind(baseViewHolder.itemView);
        if (compact) {
            binding.maskLayout.setVisibility(View.GONE);
            binding.playView.setVisibility(View.VISIBLE);
            ImageLoader.displayRoundedContext(this.getContext(), item.link, binding.imgView, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
        } else {
            // The play icon and the mask are always set as a pair, one visible and one gone, so a
            // recycled row never keeps both from an earlier position.
            if (baseViewHolder.getAdapterPosition() >= 1) {
                binding.maskLayout.setVisibility(View.VISIBLE);
                binding.playView.setVisibility(View.GONE);
                ImageLoader.displayBlurredContext(this.getContext(), item.link, binding.imgView, 15, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
            } else {
                binding.maskLayout.setVisibility(View.GONE);
                binding.playView.setVisibility(View.VISIBLE);
                ImageLoader.displayRoundedContext(this.getContext(), item.link, binding.imgView, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
            }
        }
    }
}
