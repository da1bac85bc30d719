/*
 * Binds ranking rows. Each row shows the avatar from avatarUrl with a cross-fade load, plus the
 * nickname. The rows at adapter positions 0, 1 and 2 also get their own ring background and rank
 * flag image.
 */
package personal.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongRecord;
import app.ui.binding.AvatarItemBinding;
import h.d.a.c.a.BaseQuickAdapter;

public class RankAdapter extends BaseQuickAdapter<LongRecord, BaseViewHolder> {
    public RankAdapter() {
        super(R.layout.item_personal_rank, null);
    }

    @Override
    public void convert(BaseViewHolder holder, LongRecord item) {
        AvatarItemBinding avatar = AvatarItemBinding.bind(holder.itemView);

        // Position 1 takes the first-place ring and flag, position 0 the second-place ones and
        // position 2 the third-place ones. Any other position sets neither, so only these three
        // rows get rank styling here.
        if (holder.getAdapterPosition() == 1) {
            avatar.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s8890a6_sw3);
            avatar.flagIcon.setImageResource(R.mipmap.personal_rank_first);

        } else if (holder.getAdapterPosition() == 0) {
            avatar.avatarIcon.setBackgroundResource(R.drawable.shape_oval_sffb700_sw3);
            avatar.flagIcon.setImageResource(R.mipmap.personal_rank_second);
        } else if (holder.getAdapterPosition() == 2) {
            avatar.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s4a99ff_sw3);
            avatar.flagIcon.setImageResource(R.mipmap.personal_rank_third);
        }
        ImageLoader.displayCrossFadeContext(h(), item.avatarUrl, avatar.avatarIcon,
                R.mipmap.personal_rank_placeholder,
                R.mipmap.personal_rank_error_placeholder);
        avatar.nameText.setText(item.nickname);
    }
}
