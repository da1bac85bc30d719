/*
 * Binds each TimedIndexed item to a pay-type row. It picks one of three backgrounds from k(item) %
 * 3 and loads the icon from the item's label, with the same placeholder used for loading and
 * failure.
 */
package app.ui.adapter3;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.d.a.c.a.d;

import app.imageload.ImageLoader;
import app.model.response.TimedIndexed;
import app.ui.binding.PayIconBinding;

public class PayTypeAdapter extends d {
    public PayTypeAdapter() {
        super(R.layout.item_paytype, null);
    }

    @Override
    public void e(BaseViewHolder paramBaseViewHolder, Object paramObject) {
        TimedIndexed paramObject2 = (TimedIndexed) paramObject;
        PayIconBinding binding = PayIconBinding.bind(paramBaseViewHolder.itemView);
        // Remainder 0 picks the first drawable, 1 the second, and anything else the third. For
        // example, k = 4 gives 1, so the second drawable. A negative k gives a negative remainder
        // and falls to the third.
        if (k(paramObject2) % 3 == 0) {
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_first);
        } else if (k(paramObject2) % 3 == 1) {
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_second);
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_thrid);
        }

        ImageLoader.displayPlaceholderContext(h(), paramObject2.label, binding.payIcon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);
    }
}
