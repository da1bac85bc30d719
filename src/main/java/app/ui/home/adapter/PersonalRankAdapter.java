/*
 * Binds LongRecord entries as rank avatars with a nickname, giving the rows at indexes 0 to 2 a
 * coloured border and a medal, and loads each avatar with a cross-fade.
 */
package app.ui.home.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.LongRecord;
import app.ui.binding.AvatarItemBinding;

public class PersonalRankAdapter extends BaseQuickAdapter<LongRecord, BaseViewHolder> {
  public final Activity activity;

  public PersonalRankAdapter(Activity activity) {
    super(R.layout.item_personal_rank, null);
    this.activity = activity;
  }

  @Override
  public void convert(final BaseViewHolder baseViewHolder, final LongRecord item) {
    // Index 1 gets the first-place border and medal, index 0 the second-place ones and index 2 the
    // third; the code sets no border or medal for any other index.
    AvatarItemBinding ab = AvatarItemBinding.bind(baseViewHolder.itemView);

    // 第一名
    if (baseViewHolder.getAdapterPosition() == 1) {
      ab.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s8890a6_sw3);
      ab.flagIcon.setImageResource(R.mipmap.personal_rank_first);
      // 第二名
    } else if (baseViewHolder.getAdapterPosition() == 0) {
      ab.avatarIcon.setBackgroundResource(R.drawable.shape_oval_sffb700_sw3);
      ab.flagIcon.setImageResource(R.mipmap.personal_rank_second);
      // 第三名
    } else if (baseViewHolder.getAdapterPosition() == 2) {
      ab.avatarIcon.setBackgroundResource(R.drawable.shape_oval_s4a99ff_sw3);
      ab.flagIcon.setImageResource(R.mipmap.personal_rank_third);
    }
    // 头像
    ImageLoader.displayCrossFade(
            this.activity,
            item.avatarUrl,
            ab.avatarIcon,
            R.mipmap.personal_rank_placeholder,
            R.mipmap.personal_rank_error_placeholder);
    // 昵称
    ab.nameText.setText(item.nickname);
  }
}
