/*
 * Binds LongRecord items to rank rows. The avatar loads with a cross-fade from avatarUrl and the
 * nickname goes to nameText. The first three positions also get a coloured ring background and a
 * rank flag.
 */
package app.shop.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongRecord;
import app.ui.binding.AvatarItemBinding;

public class RankAdapter extends h.d.a.c.a.d {
    public RankAdapter() {
        super(R.layout.item_personal_rank, null);
    }


    @Override
    public void e(BaseViewHolder holder, Object o) {
        LongRecord item = (LongRecord) o;
        AvatarItemBinding viewBinding =
                AvatarItemBinding.bind(holder.itemView);
        // Position 1 gets the first-place ring and flag, position 0 the second-place ones and
        // position 2 the third. Positions from 3 on set no ring or flag here.
        if (holder.getAdapterPosition() == 1) {
            viewBinding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s8890a6_sw3);
            viewBinding.flagIcon.setImageResource(R.mipmap.personal_rank_first);
        } else if (holder.getAdapterPosition() == 0) {
            viewBinding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_sffb700_sw3);
            viewBinding.flagIcon.setImageResource(R.mipmap.personal_rank_second);
        } else if (holder.getAdapterPosition() == 2) {
            viewBinding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s4a99ff_sw3);
            viewBinding.flagIcon.setImageResource(R.mipmap.personal_rank_third);
        }

        // The avatar loads after the background is set, whatever the position.
        ImageLoader.displayCrossFadeContext(h(), item.avatarUrl, viewBinding.avatarIcon, R.mipmap.personal_rank_placeholder, R.mipmap.personal_rank_error_placeholder);
        viewBinding.nameText.setText(item.nickname);

    }
}
