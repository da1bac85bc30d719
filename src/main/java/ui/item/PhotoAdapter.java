/*
 * Binds each LongIndexedLabel as a photo tile with title as the image source. In edit mode every
 * tile is clear and rounded; otherwise only adapter position 0 is, and later positions show the
 * mask over a blurred image.
 */
package ui.item;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongIndexedLabel;
import app.ui.binding.PhotoMaskItemBinding;

public class PhotoAdapter extends BaseQuickAdapter<LongIndexedLabel, BaseViewHolder> {
    /**
     * Read on every bind, so flipping it changes only rows bound afterwards.
     */
    public boolean editMode=false;

    public PhotoAdapter() {
        super(R.layout.item_personal_photo,null);
    }

    @Override
    public void convert(BaseViewHolder holder, LongIndexedLabel item) {
        PhotoMaskItemBinding binding = PhotoMaskItemBinding.bind(holder.itemView);
        if(editMode){
            binding.maskLayout.setVisibility(View.GONE);
            ImageLoader.displayRoundedContext(getContext(), item.title, binding.photoIcon, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
        }else{
            // With three photos, positions 1 and 2 are masked and blurred while 0 is clear; a
            // position of -1 also takes the clear branch. The blur call takes its number before
            // the placeholders, the rounded call after.
            if(holder.getAdapterPosition()>=1){
                binding.maskLayout.setVisibility(View.VISIBLE);
                ImageLoader.displayBlurredContext(getContext(),item.title, binding.photoIcon, 15, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
            }else{
                binding.maskLayout.setVisibility(View.GONE);
                ImageLoader.displayRoundedContext(getContext(), item.title, binding.photoIcon, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder, 15);
            }
        }

    }
}
