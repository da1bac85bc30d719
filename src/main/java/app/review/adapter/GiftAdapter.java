/*
 * Binds each Detail to an item_personal_gift row. category goes to diamondsText, summary is
 * appended to a builder started with "x" for numText, and name goes to titleText. description is
 * passed to ImageLoader as the source for giftIcon, with personal_gift_placeholder used for both
 * placeholder slots.
 */
package app.review.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.Detail;
import app.ui.binding.GiftDiamondItemBinding;
import app.util.ActivityHelper;
import h.d.a.c.a.d;

public class GiftAdapter extends d<Detail, BaseViewHolder> {
    public GiftAdapter() {
        super(R.layout.item_personal_gift, null);
    }

    @Override
    public void e(BaseViewHolder helper, Detail item) {
        GiftDiamondItemBinding giftDiamondItemBinding = GiftDiamondItemBinding.bind(helper.itemView);

        giftDiamondItemBinding.diamondsText.setText(item.category);
        ActivityHelper.appendAndSetText(ActivityHelper.newBuilder("x"), item.summary, giftDiamondItemBinding.numText);
        giftDiamondItemBinding.titleText.setText(item.name);
        ImageLoader.displayPlaceholderContext(h(), item.description, giftDiamondItemBinding.giftIcon, R.mipmap.personal_gift_placeholder,R.mipmap.personal_gift_placeholder);
    }
}
