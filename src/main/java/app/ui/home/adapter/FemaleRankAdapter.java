/*
 * Binds ranking Entry items into the rank-list row with the female flag drawable, loading images
 * through ImageLoader against the fragment. Fields are shown in other slots: rank fills the
 * age/sex text, summary is the country icon URL, category the country name and count the star
 * number.
 */
package app.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.Entry;

public class FemaleRankAdapter extends BaseQuickAdapter<Entry, BaseViewHolder> {
  public Fragment fragment;

  public FemaleRankAdapter(Fragment fragment) {
    super(R.layout.item_rv_rank_list_act, null);
    this.fragment=fragment;
  }

  @Override
  public void convert(BaseViewHolder baseViewHolder, Entry item) {
    // Numbering starts at 4: the item at index 0 shows "4" and index 2 shows "6". The index comes
    // from looking the item up in the adapter data, not from the holder.
    baseViewHolder.setText(R.id.tv_orderNum, (getItemPosition(item)+4)+"");
    ImageView ivAvatar= baseViewHolder.getView(R.id.iv_avatar);
    baseViewHolder.setText(R.id.tv_userName, item.name);
    ImageView ivSex=baseViewHolder.getView(R.id.iv_sex);
    ImageLoader.displayCachedCrossFadeInFragment(fragment, item.link, ivAvatar, R.drawable.avatar_place_holder_visitor, R.drawable.avatar_place_holder_visitor);
    ivSex.setImageResource(R.drawable.female_flag_visitor_act);
    baseViewHolder.setText(R.id.tv_ageSex,item.rank +"");
    ImageView ivCountry= baseViewHolder.getView(R.id.iv_country);
    ImageLoader.displayPlainInFragment(fragment, item.summary, ivCountry);
    baseViewHolder.setText(R.id.tv_country, item.category);
    baseViewHolder.setText(R.id.tv_starNum, item.count + "");
    // The icon shows only for an owner with a positive ownerId, loaded from ownerEmail; otherwise
    // it is hidden so a recycled row does not keep it.
    if (item.owner != null && item.owner.ownerId > 0) {
      ((ImageView)baseViewHolder.getView(R.id.iv_level)).setVisibility(View.VISIBLE);
      ImageLoader.displayInFragment(fragment, item.owner.ownerEmail,(ImageView)baseViewHolder.getView(R.id.iv_level),
              R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
    } else {
      ((ImageView)baseViewHolder.getView(R.id.iv_level)).setVisibility(View.GONE);
    }
  }
}
