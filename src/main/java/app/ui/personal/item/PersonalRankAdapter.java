/*
 * Binds LongRecord users as avatars in a rank list. The first three adapter positions get a
 * rank-specific oval background and flag image, then each row loads avatarUrl into the avatar
 * through ImageLoader and shows nickname.
 */
package app.ui.personal.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongRecord;
import app.ui.binding.AvatarItemBinding;
import h.d.a.c.a.BaseQuickAdapter;

public class PersonalRankAdapter extends BaseQuickAdapter {

    public PersonalRankAdapter() {
        super(R.layout.item_personal_rank, null);
    }

    @Override
    public void e(BaseViewHolder holder, Object object) {
        LongRecord user = (LongRecord) object;
        AvatarItemBinding b = AvatarItemBinding.bind(holder.itemView);
        // Position 1, not 0, gets the first-place style, position 0 the second and position 2 the
        // third. For example, data [B, A, C] marks A as first and B as second.
        if (holder.getAdapterPosition() == 1) {
            //第一名
            b.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s8890a6_sw3);
            b.flagIcon.setImageResource(R.mipmap.personal_rank_first);
        } else if (holder.getAdapterPosition() == 0) {
            //第二名
            b.avatarIcon.setBackgroundResource(R.drawable.shape_oval_sffb700_sw3);
            b.flagIcon.setImageResource(R.mipmap.personal_rank_second);
        } else if (holder.getAdapterPosition() == 2) {
            //第三名
            b.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s4a99ff_sw3);
            b.flagIcon.setImageResource(R.mipmap.personal_rank_third);
        }
        ImageLoader.displayCrossFadeContext(h(),
                user.avatarUrl, b.avatarIcon,
                R.mipmap.personal_rank_placeholder, R.mipmap.personal_rank_error_placeholder);
        b.nameText.setText(user.nickname);
    }
}
