/*
 * Binds gift Detail items through a view binding made on every bind: category fills the diamonds
 * text, summary the count shown after "x", name the title and description the icon URL, which
 * loads with the gift placeholder for both loading and error.
 */
package app.ui.home.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.Detail;
import app.ui.binding.GiftDiamondItemBinding;
import app.helper.ActivityHelper;

public class PersonalGiftAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {

  public final Activity activity;

  public PersonalGiftAdapter(Activity activity) {
    super(R.layout.item_personal_gift, null);
    this.activity = activity;
  }

  @Override
  public void convert(final BaseViewHolder baseViewHolder, final Detail item) {
    // The binding is made again from the row's view on each bind rather than stored in the holder.
    GiftDiamondItemBinding db = GiftDiamondItemBinding.bind(baseViewHolder.itemView);
    db.diamondsText.setText(item.category);
    //数量，显示为 "x" 加数值
    TextView numText = db.numText;
    // A builder starting with "x" receives summary and is then set on numText.
    ActivityHelper.appendAndSetText(ActivityHelper.newBuilder("x"),item.summary,numText);
    //礼物名称
    db.titleText.setText(item.name);
    //礼物图标
    ImageLoader.displayPlaceholder(
            activity,
            item.description,
            db.giftIcon,
            R.mipmap.personal_gift_placeholder,
            R.mipmap.personal_gift_placeholder);
  }
}
