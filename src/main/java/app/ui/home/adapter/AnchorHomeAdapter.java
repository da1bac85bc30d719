/*
 * Binds Article items into anchor cards for a home list, with every image load tied to the owning
 * fragment. A full bind goes through convertAnchor, which sets the online/busy badge, the action
 * buttons chosen by type, the photo or a gender fallback picture, the country, the name and the
 * level icon. A partial bind with the "sayHi" payload only redoes the action-button visibility, so
 * a caller can refresh those buttons without reloading any image.
 */
package app.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.Article;

import java.util.List;

public class AnchorHomeAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {
  /**
   * Passed to each image load so that requests follow this fragment's lifecycle.
   */
  public Fragment fragment;

  public AnchorHomeAdapter(Fragment fragment) {
    super(R.layout.item_rv_anchor_home_fg, null);
    this.fragment = fragment;
  }

  @Override
  public void convert(BaseViewHolder baseViewHolder, Article item) {
    convertAnchor(baseViewHolder,item);
  }

  @Override
  public void convert(BaseViewHolder holder, Article item, List payloads) {
    Article article=item;
    if(payloads.isEmpty()){
      convertAnchor(holder, article);
    }else{
      // Only the first payload is read, and it must be a String or the cast throws; flags other
      // than "sayHi" leave the row unchanged.
      String flag =(String) payloads.get(0);
      switch (flag){
        case "sayHi":
          // Same rule as in convertAnchor: for type "3" exactly one of iv_hi and iv_msg shows,
          // picked by canSayHi, with audio and video hidden; any other type shows only iv_video.
          if("3".equals(article.type)){
            holder.setGone(R.id.iv_hi,article.canSayHi);
            holder.setGone(R.id.iv_msg,!article.canSayHi);
            holder.setGone(R.id.iv_audio,true);
            holder.setGone(com.luck.picture.lib.R.id.iv_video,true);
          }else{
            holder.setGone(com.luck.picture.lib.R.id.iv_video,false);
            holder.setGone(R.id.iv_hi,true);
            holder.setGone(R.id.iv_msg,true);
            holder.setGone(R.id.iv_audio,true);
          }
          break;
      }
    }
  }

  public void convertAnchor(BaseViewHolder baseViewHolder, Article item) {
    ImageView anchorImg=baseViewHolder.getView(R.id.iv_anchorImg);
    View viewState=baseViewHolder.getView(R.id.view_state);
    LinearLayout llState=baseViewHolder.getView(R.id.ll_state);
    // The badge row shows only for online items, and busy then takes precedence over online for
    // both the label and the dot shape.
    if (item.online) {
      llState.setVisibility(View.VISIBLE);
      if (item.busy) {
        baseViewHolder.setText(R.id.tv_onlineText, getContext().getString(R.string.busy));
        viewState.setBackgroundResource(R.drawable.shape_busy_state_icon_bg);
      } else {
        baseViewHolder.setText(R.id.tv_onlineText, getContext().getString(R.string.online));
        viewState.setBackgroundResource(R.drawable.shape_online_state_icon_bg);
      }
    } else {
      llState.setVisibility(View.GONE);
    }
    if("3".equals(item.type)){
      baseViewHolder.setGone(R.id.iv_hi,item.canSayHi);
      baseViewHolder.setGone(R.id.iv_msg,!item.canSayHi);
      baseViewHolder.setGone(R.id.iv_audio,true);
      baseViewHolder.setGone(com.luck.picture.lib.R.id.iv_video,true);
    }else{
      baseViewHolder.setGone(com.luck.picture.lib.R.id.iv_video,false);
      baseViewHolder.setGone(R.id.iv_hi,true);
      baseViewHolder.setGone(R.id.iv_msg,true);
      baseViewHolder.setGone(R.id.iv_audio,true);
    }
    // A non-empty photoUrl loads rounded with radius 18; otherwise a local picture is chosen by
    // gender, "1" giving male_bg and any other value female_bg, so gender must not be null here.
    if(!TextUtils.isEmpty(item.photoUrl)){
      ImageLoader.displayRoundedInFragment(fragment, item.photoUrl, anchorImg,
        R.drawable.blink_anchor_place_holder,R.drawable.blink_anchor_place_holder,18);
    }else{
      int errorHolder;
      if (item.gender.equals("1")) {
        errorHolder = R.mipmap.male_bg;
      }else{
        errorHolder = R.mipmap.female_bg;
      }
      // The fallback load is skipped whenever ImageLoader reports the fragment unavailable.
      if (!ImageLoader.isFragmentUnavailable(fragment)) {
        Glide.with(fragment)
          .load(errorHolder)
          .apply(ImageLoader.cachedRoundedOptions(R.drawable.blink_anchor_place_holder,R.drawable.blink_anchor_place_holder,18))
          .into(anchorImg);
      }
    }
    ImageLoader.displayPlainInFragment(fragment, item.countryIconUrl, baseViewHolder.getView(R.id.iv_country));
    baseViewHolder.setText(R.id.tv_country, item.countryName);
    baseViewHolder.setText(R.id.tv_name,item.name);
    // The level icon shows only for an owner with a positive ownerId, loaded from
    // owner.ownerEmail; the GONE branch keeps a recycled row from showing the icon of its earlier
    // item.
    if (item.owner != null && item.owner.ownerId > 0) {
      ((ImageView)baseViewHolder.getView(R.id.iv_level)).setVisibility(View.VISIBLE);
      ImageLoader.displayInFragment(fragment, item.owner.ownerEmail,(ImageView)baseViewHolder.getView(R.id.iv_level),
              R.drawable.level_icon_place_holder, R.drawable.level_icon_place_holder);
    } else {
      ((ImageView)baseViewHolder.getView(R.id.iv_level)).setVisibility(View.GONE);
    }
  }

}
