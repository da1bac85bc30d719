/*
 * Binds TimedIndexed payment-method items into item_paytype rows. Rows cycle through three
 * background drawables by position. Each item's label is loaded as the icon image through
 * ImageLoader, with the same placeholder resource used both while loading and on error.
 */
package app.vip.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.TimedIndexed;
import app.ui.binding.PayIconBinding;

public class PayTypeAdapter extends BaseQuickAdapter {
    public PayTypeAdapter() {
        super(R.layout.item_paytype, null);
    }
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        TimedIndexed t = (TimedIndexed) o;
        PayIconBinding binding = PayIconBinding.bind(baseViewHolder.itemView);
        // The position comes from looking up the item in the adapter's data. Taken modulo 3,
        // positions 0, 3 and 6 get the first background, 1 and 4 the second, and 2 and 5 the
        // third.
        int mode = getItemPosition(t) % 3;
        if (mode == 0) {
            binding.getRoot().setBackgroundResource(R.drawable.bg_fl_pay_first);
        } else if (mode == 1) {
            binding.getRoot().setBackgroundResource(R.drawable.bg_fl_pay_second);
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.bg_fl_pay_thrid);
        }
        ImageLoader.displayPlaceholderContext(getContext(), t.label, binding.payIcon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);
    }
}
