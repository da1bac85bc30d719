/*
 * Binds each LongRecord as a ranking row with a cross-faded avatar from imageUrl and the title as
 * the name. The first three adapter positions get their own ring background and flag icon.
 */
package ui.item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongRecord;
import app.ui.binding.AvatarItemBinding;

public class RankAdapter extends BaseQuickAdapter<LongRecord, BaseViewHolder> {
    public RankAdapter() {
        super(R.layout.item_personal_rank,null);
    }

    @Override
    public void convert(BaseViewHolder holder, LongRecord item) {
        AvatarItemBinding binding = AvatarItemBinding.bind(holder.itemView);
        // Position 1 gets the first-place flag, position 0 the second and position 2 the third;
        // positions 3 and beyond set neither background nor flag here.
        if(holder.getAdapterPosition()==1){
            binding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s8890a6_sw3);
            binding.flagIcon.setImageResource(R.mipmap.personal_rank_first);
        }else if(holder.getAdapterPosition()==0){
            binding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_sffb700_sw3);
            binding.flagIcon.setImageResource(R.mipmap.personal_rank_second);
        }else if(holder.getAdapterPosition()==2){
            binding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s4a99ff_sw3);
            binding.flagIcon.setImageResource(R.mipmap.personal_rank_third);
        }
        ImageLoader.displayCrossFadeContext(getContext(), item.imageUrl, binding.avatarIcon, R.mipmap.personal_rank_placeholder, R.mipmap.personal_rank_error_placeholder);
        binding.nameText.setText(item.title);
    }
}
