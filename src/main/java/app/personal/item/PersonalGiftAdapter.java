/*
 * Binds one gift row: category goes in the diamonds label, a helper fills the count label from an
 * "x" prefix and the summary, and the name becomes the title. The icon loads from the description
 * URL, with the same placeholder drawable passed for both image slots.
 */
package app.personal.item;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.Detail;
import app.ui.binding.GiftDiamondItemBinding;

public class PersonalGiftAdapter extends h.d.a.c.a.d<Detail, BaseViewHolder> {
    public PersonalGiftAdapter() {
        super(R.layout.item_personal_gift, null);
    }

    @Override
    public void e(BaseViewHolder holder, Detail item) {
        GiftDiamondItemBinding binding = GiftDiamondItemBinding.bind(holder.itemView);
        binding.diamondsText.setText(item.category);
        h.a.c.a.a.k0(h.a.c.a.a.N("x"), item.summary, binding.numText);
        binding.titleText.setText(item.name);
        ImageLoader.displayPlaceholderContext(h(), item.description, binding.giftIcon, R.mipmap.personal_gift_placeholder, R.mipmap.personal_gift_placeholder);
    }
}
