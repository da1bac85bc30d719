/*
 * Binds each FeedEntry as a video tile with link as the image source. The play icon shows exactly
 * when the mask is hidden: on every tile in edit mode, otherwise only at adapter position 0, where
 * later positions get the mask over a blurred image.
 */
package ui.item;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.FeedEntry;
import app.ui.binding.PlayerMaskBinding;

public class VideoAdapter extends BaseQuickAdapter<FeedEntry, BaseViewHolder> {
    /**
     * Checked on each bind; changing it affects tiles only as they are bound again.
     */
    public boolean editMode=false;
    public VideoAdapter() {
        super(R.layout.item_personal_video,null);
    }

    @Override
    public void convert(BaseViewHolder holder, FeedEntry item) {
        PlayerMaskBinding binding = PlayerMaskBinding.bind(holder.itemView);
        if(editMode){
            binding.maskLayout.setVisibility(View.GONE);
            binding.playView.setVisibility(View.VISIBLE);
            ImageLoader.displayRoundedContext(getContext(), item.link, binding.imgView, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
        }else{
            // For four entries, positions 1 to 3 show the mask without the play icon and position
            // 0 shows the play icon; a position of -1 takes the else branch.
            if(holder.getAdapterPosition()>=1){
                binding.maskLayout.setVisibility(View.VISIBLE);
                binding.playView.setVisibility(View.GONE);
                ImageLoader.displayBlurredContext(getContext(), item.link, binding.imgView, 15, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
            }else{
                binding.maskLayout.setVisibility(View.GONE);
                binding.playView.setVisibility(View.VISIBLE);
                ImageLoader.displayRoundedContext(getContext(), item.link, binding.imgView, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
            }
        }
    }
}
