/*
 * Binds ranking rows from LongRecord items: the first three adapter positions get a coloured ring
 * background and a rank flag, then every row gets its avatar through a cross-fade load and its
 * nickname.
 */
package app.ui.adapter2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongRecord;
import app.ui.binding.AvatarItemBinding;
import h.d.a.c.a.d;

public class RankAdapter extends d<LongRecord, BaseViewHolder> {

    public RankAdapter() {
        super(R.layout.item_personal_rank, null);
    }

    @Override
    public void e(BaseViewHolder holder, LongRecord item) {
        AvatarItemBinding binding = AvatarItemBinding.bind(holder.itemView);
        // Position 1 carries the first-place flag and position 0 the second-place flag, so adapter
        // order is not rank order; position 2 is third, and positions from 3 on set neither
        // background nor flag.
        if (holder.getAdapterPosition() == 1) {
            binding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s8890a6_sw3);
            binding.flagIcon.setImageResource(R.mipmap.personal_rank_first);
        } else if (holder.getAdapterPosition() == 0) {
            binding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_sffb700_sw3);
            binding.flagIcon.setImageResource(R.mipmap.personal_rank_second);
        } else if (holder.getAdapterPosition() == 2) {
            binding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s4a99ff_sw3);
            binding.flagIcon.setImageResource(R.mipmap.personal_rank_third);
        }

        ImageLoader.displayCrossFadeContext(h(), item.avatarUrl, binding.avatarIcon,
                R.mipmap.personal_rank_placeholder,
                R.mipmap.personal_rank_error_placeholder);
        binding.nameText.setText(item.nickname);
    }
}
