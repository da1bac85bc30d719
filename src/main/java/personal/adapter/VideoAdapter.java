/*
 * Binds video rows from each item's link thumbnail, following the same rule as the photo rows. The
 * owner sees every thumbnail plainly with a play icon. Others see only the first row plainly, and
 * the rest blurred under a mask with the play icon hidden.
 */
package personal.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.FeedEntry;
import app.ui.binding.PlayerMaskBinding;
import h.d.a.c.a.BaseQuickAdapter;

public class VideoAdapter extends BaseQuickAdapter<FeedEntry, BaseViewHolder> {
    /**
     * False by default, giving the masked view. It is read on each bind, so flipping it affects
     * only rows bound afterwards.
     */
    public boolean isOwner = false;

    public VideoAdapter() {
        super(R.layout.item_personal_video, null);
    }

    @Override
    public void convert(BaseViewHolder holder, FeedEntry item) {
        PlayerMaskBinding video = PlayerMaskBinding.bind(holder.itemView);
        if (isOwner) {
            video.maskLayout.setVisibility(View.GONE);
            video.playView.setVisibility(View.VISIBLE);
            ImageLoader.displayRoundedContext(h(), item.link, video.imgView,
                    R.mipmap.person_photo_placeholder,
                    R.mipmap.person_photo_error_placeholder, 15);
        } else {
            // Every branch sets both the mask and the play icon, since a recycled row would
            // otherwise keep the last bind's visibility.
            if (holder.getAdapterPosition() >= 1) {
                video.maskLayout.setVisibility(View.VISIBLE);
                video.playView.setVisibility(View.GONE);
                ImageLoader.displayBlurredContext(h(), item.link, video.imgView, 15,
                        R.mipmap.person_photo_placeholder,
                        R.mipmap.person_photo_error_placeholder);
            } else {
                video.maskLayout.setVisibility(View.GONE);
                video.playView.setVisibility(View.VISIBLE);
                ImageLoader.displayRoundedContext(h(), item.link, video.imgView,
                        R.mipmap.person_photo_placeholder,
                        R.mipmap.person_photo_error_placeholder, 15);
            }
        }
    }
}
