/*
 * Binds LongRecord items into rank rows, with the avatar loaded with a cross-fade and the nickname
 * set as text. Adapter positions 0, 1 and 2 each get their own oval background and flag. Position
 * 1 gets personal_rank_first and position 0 gets personal_rank_second.
 */
package app.review.adapter;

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
    public void e(BaseViewHolder helper, LongRecord item) {
        AvatarItemBinding avatarItemBinding = AvatarItemBinding.bind(helper.itemView);
        // Positions 3 and up match none of the three cases and leave the avatar background and
        // flag as they already are.
        if (helper.getAdapterPosition() == 1) {
            avatarItemBinding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s8890a6_sw3);
            avatarItemBinding.flagIcon.setImageResource(R.mipmap.personal_rank_first);
        } else if (helper.getAdapterPosition() == 0) {
            avatarItemBinding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_sffb700_sw3);
            avatarItemBinding.flagIcon.setImageResource(R.mipmap.personal_rank_second);
        } else if (helper.getAdapterPosition() == 2) {
            avatarItemBinding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s4a99ff_sw3);
            avatarItemBinding.flagIcon.setImageResource(R.mipmap.personal_rank_third);
        }

        ImageLoader.displayCrossFadeContext(h(), item.avatar, avatarItemBinding.avatarIcon, R.mipmap.personal_rank_placeholder, R.mipmap.personal_rank_error_placeholder);
        avatarItemBinding.nameText.setText(item.nickname);
    }
}
