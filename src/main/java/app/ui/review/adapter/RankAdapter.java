/*
 * Binds ranking entries to item_personal_rank rows. Each row gets an avatar from avatarUrl, loaded
 * with a cross-fade, and the nickname. Adapter positions 0, 1 and 2 also get their own ring
 * background and flag image.
 */
package app.ui.review.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import org.jetbrains.annotations.NotNull;

import app.imageload.ImageLoader;
import app.model.response.LongRecord;
import app.ui.binding.AvatarItemBinding;

public class RankAdapter extends BaseQuickAdapter<LongRecord, BaseViewHolder> {

    public RankAdapter() {
        super(R.layout.item_personal_rank,null);

    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, LongRecord item) {
        AvatarItemBinding binding = AvatarItemBinding.bind(baseViewHolder.itemView);
        // Position 0 gets the sffb700 ring with the personal_rank_second flag, position 1 the
        // s8890a6 ring with personal_rank_first, and position 2 the s4a99ff ring with
        // personal_rank_third. Later positions set neither.
        if (baseViewHolder.getAdapterPosition() == 1) {
            binding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s8890a6_sw3);
            binding.flagIcon.setImageResource(R.mipmap.personal_rank_first);
        } else if (baseViewHolder.getAdapterPosition() == 0) {
            binding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_sffb700_sw3);
            binding.flagIcon.setImageResource(R.mipmap.personal_rank_second);
        } else if (baseViewHolder.getAdapterPosition() == 2) {
            binding.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s4a99ff_sw3);
            binding.flagIcon.setImageResource(R.mipmap.personal_rank_third);
        }

        // Placeholder and error images differ, so a failed load can be told apart from one still
        // in progress.
        ImageLoader.displayCrossFadeContext(this.getContext(),item.avatarUrl, binding.avatarIcon, R.mipmap.personal_rank_placeholder, R.mipmap.personal_rank_error_placeholder);
        binding.nameText.setText(item.nickname);
    }
}
