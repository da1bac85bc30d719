/*
 * Binds profile photos into item_personal_photo rows, using each item's title field as the image
 * source. With compact set, every row shows the plain rounded photo. Otherwise only the first row
 * does, and every later row shows a blurred photo under a visible mask.
 */
package app.ui.review.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import org.jetbrains.annotations.NotNull;

import app.imageload.ImageLoader;
import app.model.response.LongIndexedLabel;
import app.ui.binding.PhotoMaskItemBinding;

public class PhotoAdapter extends BaseQuickAdapter<LongIndexedLabel, BaseViewHolder>  {

    /**
     * Read on every bind, so changing it affects only rows bound afterwards unless the adapter is
     * refreshed.
     */
    public boolean compact = false;
    public PhotoAdapter() {
        super(R.layout.item_personal_photo,null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, LongIndexedLabel item) {
        PhotoMaskItemBinding binding = PhotoMaskItemBinding.bind(baseViewHolder.itemView);
        if(compact){
            // Each branch sets the mask's visibility explicitly because a recycled row may still
            // carry the state of another position.
            binding.maskLayout.setVisibility(View.GONE);
            ImageLoader.displayRoundedContext(this.getContext(),item.title, binding.photoIcon, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder,15);
        }else{
            if(baseViewHolder.getAdapterPosition() >= 1){
                binding.maskLayout.setVisibility(View.VISIBLE);
                ImageLoader.displayBlurredContext(this.getContext(),item.title, binding.photoIcon, 15, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder);
            }else{
                binding.maskLayout.setVisibility(View.GONE);
                ImageLoader.displayRoundedContext(this.getContext(),item.title, binding.photoIcon, R.mipmap.person_photo_placeholder, R.mipmap.person_photo_error_placeholder,15);
            }
        }

    }
}
