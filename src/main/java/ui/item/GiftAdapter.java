/*
 * Binds each Detail to an item_personal_gift row: category goes to diamondsText, summary follows
 * an "x" prefix in numText, name goes to titleText, and description is the image source for
 * giftIcon. The same placeholder image serves both while loading and on error.
 */
package ui.item;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.Detail;
import app.ui.binding.GiftDiamondItemBinding;
import common.helper.ActivityHelper;

public class GiftAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {
    public GiftAdapter() {
        super(R.layout.item_personal_gift,null);
    }

    @Override
    public void convert(BaseViewHolder holder, Detail item) {
        GiftDiamondItemBinding binding = GiftDiamondItemBinding.bind(holder.itemView);
        binding.diamondsText.setText(item.category);
        ActivityHelper.appendAndSetText(ActivityHelper.newBuilder("x"), item.summary, binding.numText);
        binding.titleText.setText(item.name);
        ImageLoader.displayPlaceholderContext(getContext(), item.description, binding.giftIcon, R.mipmap.personal_gift_placeholder, R.mipmap.personal_gift_placeholder);
    }
}
