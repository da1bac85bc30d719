/*
 * Binds each Detail to an item_personal_gift row: category and name as text, a count line, and an
 * icon loaded from the description field.
 */
package app.ui.review.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import org.jetbrains.annotations.NotNull;

import app.helper.ActivityHelper;
import app.imageload.ImageLoader;
import app.model.response.Detail;
import app.ui.binding.GiftDiamondItemBinding;

public class GiftAdapter extends BaseQuickAdapter<Detail, BaseViewHolder> {
    public GiftAdapter() {
        super(R.layout.item_personal_gift,null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, Detail bean) {
        GiftDiamondItemBinding binding = GiftDiamondItemBinding.bind(baseViewHolder.itemView);
        binding.diamondsText.setText(bean.category);
        // ActivityHelper builds the count text from a builder seeded with "x" plus the summary,
        // and sets the result on numText.
        ActivityHelper.appendAndSetText(ActivityHelper.newBuilder("x"),  bean.summary, binding.numText);
        binding.titleText.setText(bean.name);
        // The same mipmap is passed for both image fallback slots, so loading and failure look the
        // same.
        ImageLoader.displayPlaceholderContext(this.getContext(),bean.description, binding.giftIcon, R.mipmap.personal_gift_placeholder, R.mipmap.personal_gift_placeholder);
    }
}
