/*
 * Binds FeedEntry items to video rows and loads each cover from item.link. While selected is
 * false, only position 0 shows a clear rounded cover with the play view. Later rows show a blurred
 * cover under the mask, with the play view hidden.
 */
package app.shop.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.FeedEntry;
import app.ui.binding.PlayerMaskBinding;

public class VideoAdapter extends h.d.a.c.a.d {

    /**
     * Read only when a row is bound, so flipping it affects rows bound afterwards; true gives
     * every row the clear cover and the play view.
     */
    public boolean selected = false;

    public VideoAdapter() {
        super(R.layout.item_personal_video, null);
    }


    @Override
    public void e(BaseViewHolder holder, Object o) {
        FeedEntry item = (FeedEntry) o;
        PlayerMaskBinding playerMaskBinding =
                PlayerMaskBinding.bind(holder.itemView);
        if (selected) {
            playerMaskBinding.maskLayout.setVisibility(View.GONE);
            playerMaskBinding.playView.setVisibility(View.VISIBLE);
            ImageLoader.displayRoundedContext(h(), item.link
                    , playerMaskBinding.imgView, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);

        } else {
            // Mask and play view are always set as a pair: the mask is shown exactly when the play
            // view is hidden. Example: position 2 gets the mask and no play view.
            if (holder.getAdapterPosition() >= 1) {
                playerMaskBinding.maskLayout.setVisibility(View.VISIBLE);
                playerMaskBinding.playView.setVisibility(View.GONE);
                ImageLoader.displayBlurredContext(h(), item.link, playerMaskBinding.imgView, 15, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);

            } else {
                playerMaskBinding.maskLayout.setVisibility(View.GONE);
                playerMaskBinding.playView.setVisibility(View.VISIBLE);
                ImageLoader.displayRoundedContext(h(), item.link, playerMaskBinding.imgView, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
            }
        }
    }
}
