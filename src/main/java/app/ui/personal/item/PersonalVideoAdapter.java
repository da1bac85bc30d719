/*
 * Binds FeedEntry videos with entry.link as the image source, in the same way PersonalPhotoAdapter
 * binds photos, and also toggles a play view. With selected false, only position 0 shows a rounded
 * image and the play view; later positions get the blurred image and the mask but no play view.
 * With selected true, every row is rounded, unmasked and shows the play view.
 */
package app.ui.personal.item;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.FeedEntry;
import app.ui.binding.PlayerMaskBinding;
import h.d.a.c.a.BaseQuickAdapter;

/**
 * 我的视频
 */

public class PersonalVideoAdapter extends BaseQuickAdapter {
    /**
     * Read at bind time, so changing it only affects rows bound afterwards.
     */
    public boolean selected = false;

    public PersonalVideoAdapter() {
        super(R.layout.item_personal_video, null);
    }

    @Override
    public void e(BaseViewHolder holder, Object object) {
        FeedEntry entry = (FeedEntry) object;
        PlayerMaskBinding maskBinding = PlayerMaskBinding.bind(holder.itemView);

        // Every branch sets both maskLayout and playView, always one VISIBLE and the other GONE,
        // so a recycled row carries no state from its previous item.
        if (selected) {
            //选中状态
            maskBinding.maskLayout.setVisibility(View.GONE);
            maskBinding.playView.setVisibility(View.VISIBLE);
            ImageLoader.displayRoundedContext(h(),
                    entry.link, maskBinding.imgView,
                    R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder,
                    15);
        } else {
            // For example, unselected positions 0, 1 and 2 show the play view only at 0; 15 is
            // passed to both loaders, in a different argument position in each.
            if (holder.getAdapterPosition() >= 1) {
                //需要出现遮罩层
                maskBinding.maskLayout.setVisibility(View.VISIBLE);
                maskBinding.playView.setVisibility(View.GONE);
                ImageLoader.displayBlurredContext(h(),
                        entry.link, maskBinding.imgView,
                        15,
                        R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
            } else {
                //不需要出现遮罩
                maskBinding.maskLayout.setVisibility(View.GONE);
                maskBinding.playView.setVisibility(View.VISIBLE);
                ImageLoader.displayRoundedContext(h(),
                        entry.link, maskBinding.imgView,
                        R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder,
                        15);
            }
        }
    }
}
