/*
 * Binds each Detail item to a row of the item_personal_gift layout, filling the category, name and
 * numText views from the item and loading the icon from item.description, with
 * personal_gift_placeholder passed for both image ids.
 */
package app.shop.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.Detail;
import app.ui.binding.GiftDiamondItemBinding;

public class GiftAdapter extends h.d.a.c.a.d {

    public GiftAdapter() {
        super(R.layout.item_personal_gift, null);
    }

    @Override
    public void e(BaseViewHolder holder, Object o) {
        // Every item in this adapter must be a Detail, or this cast throws.
        Detail item = (Detail) o;
        GiftDiamondItemBinding viewBinding =
                GiftDiamondItemBinding.bind(holder.itemView);
        viewBinding.diamondsText.setText(item.category);
        h.a.c.a.a.k0(h.a.c.a.a.N("x"), item.summary, viewBinding.numText);
        viewBinding.titleText.setText(item.name);
        ImageLoader.displayPlaceholderContext(h(), item.description, viewBinding.giftIcon, R.mipmap.personal_gift_placeholder, R.mipmap.personal_gift_placeholder);
    }
}
