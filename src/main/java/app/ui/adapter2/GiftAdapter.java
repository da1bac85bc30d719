/*
 * Fills each personal-gift row from a Detail item: category goes into diamondsText, summary is
 * passed with a literal x and numText to h.a.c.a.a.k0, name goes into titleText, and description
 * is handed to ImageLoader as the gift icon's image, with the gift placeholder given for both
 * placeholder arguments.
 */
package app.ui.adapter2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.Detail;
import app.ui.binding.GiftDiamondItemBinding;
import h.d.a.c.a.d;

public class GiftAdapter extends d<Detail, BaseViewHolder> {

    public GiftAdapter() {
        super(R.layout.item_personal_gift, null);
    }

    @Override
    public void e(BaseViewHolder holder, Detail item) {
        GiftDiamondItemBinding binding = GiftDiamondItemBinding.bind(holder.itemView);
        binding.diamondsText.setText(item.category);
        h.a.c.a.a.k0(h.a.c.a.a.N("x"), item.summary, binding.numText);
        binding.titleText.setText(item.name);
        ImageLoader.displayPlaceholderContext(h(), item.description, binding.giftIcon
                , R.mipmap.personal_gift_placeholder
                , R.mipmap.personal_gift_placeholder);
    }
}
