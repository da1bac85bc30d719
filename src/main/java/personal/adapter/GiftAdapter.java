/*
 * Binds each gift row of a list of Detail items to the item_personal_gift layout. The category
 * goes into the diamonds text, the name into the title, and a count text is built from "x" and the
 * summary. The icon loads from the description, with one placeholder used for both loading and
 * error.
 */
package personal.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.Detail;
import app.ui.binding.GiftDiamondItemBinding;
import h.d.a.c.a.BaseQuickAdapter;

public class GiftAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {
    public GiftAdapter() {
        super(R.layout.item_personal_gift, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Detail item) {
        GiftDiamondItemBinding diamonds = GiftDiamondItemBinding.bind(holder.itemView);
        diamonds.diamondsText.setText(item.category);
        h.a.c.a.a.k0(h.a.c.a.a.N("x"), item.summary, diamonds.numText);
        diamonds.titleText.setText(item.name);
        ImageLoader.displayPlaceholderContext(h(), item.description, diamonds.giftIcon,
                R.mipmap.personal_gift_placeholder,
                R.mipmap.personal_gift_placeholder);
    }
}
