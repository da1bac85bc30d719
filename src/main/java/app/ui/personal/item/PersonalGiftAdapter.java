/*
 * Binds each Detail to a gift row. category goes to diamondsText, summary is appended to a builder
 * begun with "x" for numText, and name goes to titleText. description is passed to ImageLoader as
 * the icon source, with personal_gift_placeholder in both resource slots.
 */
package app.ui.personal.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.model.response.Detail;
import app.ui.binding.GiftDiamondItemBinding;
import app.imageload.ImageLoader;
import helper.ActivityHelper;
import h.d.a.c.a.BaseQuickAdapter;

public class PersonalGiftAdapter extends BaseQuickAdapter {

    public PersonalGiftAdapter() {
        super(R.layout.item_personal_gift, null);
    }

    @Override
    public void e(BaseViewHolder holder, Object object) {
        Detail tag = (Detail) object;
        GiftDiamondItemBinding b = GiftDiamondItemBinding.bind(holder.itemView);
        b.diamondsText.setText(tag.category);
        ActivityHelper.appendAndSetText(ActivityHelper.newBuilder("x"), tag.summary, b.numText);
        b.titleText.setText(tag.name);
        ImageLoader.displayPlaceholderContext(h(), tag.description, b.giftIcon, R.mipmap.personal_gift_placeholder, R.mipmap.personal_gift_placeholder);
    }
}
