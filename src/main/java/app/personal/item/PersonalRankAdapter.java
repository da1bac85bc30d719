/*
 * Binds a rank row: the avatar loads with a cross-fade from avatarUrl and the nickname fills the
 * name text. Only the first three adapter positions get their own avatar background drawable and
 * rank flag image.
 */
package app.personal.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongRecord;
import app.ui.binding.AvatarItemBinding;

public class PersonalRankAdapter extends h.d.a.c.a.d<LongRecord, BaseViewHolder> {
    public PersonalRankAdapter() {
        super(R.layout.item_personal_rank, null);
    }

    @Override
    public void e(BaseViewHolder holder, LongRecord item) {
        AvatarItemBinding binding = AvatarItemBinding.bind(holder.itemView);
        // Position 1 carries the first-place flag, position 0 the second-place flag and position 2
        // the third; positions 3 and up skip this block and set neither.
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
        ImageLoader.displayCrossFadeContext(h(), item.avatarUrl, binding.avatarIcon, R.mipmap.personal_rank_placeholder, R.mipmap.personal_rank_error_placeholder);
        binding.nameText.setText(item.nickname);
    }
}
