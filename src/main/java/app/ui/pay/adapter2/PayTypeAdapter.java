/*
 * Binds each TimedIndexed item into a payment-type row. The row background cycles through three
 * drawables by the value k returns for the item, and the item's label is loaded as the icon image,
 * with the same placeholder used for loading and error.
 */
package app.ui.pay.adapter2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.TimedIndexed;
import app.ui.binding.PayIconBinding;
import h.d.a.c.a.d;

public class PayTypeAdapter extends d {
    public PayTypeAdapter() {
        super(R.layout.item_paytype, null);
    }

    @Override
    public void e(BaseViewHolder holder, Object item) {
        TimedIndexed timed = (TimedIndexed) item;
        PayIconBinding binding = PayIconBinding.bind(holder.itemView);
        // The remainder of k modulo 3 picks the background: 0, 3 or 6 get the first drawable, 1 or
        // 4 the second, and any other value, such as 2 or 5, the third.
        if (k(timed) % 3 == 0) {
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_first);
        } else if (k(timed) % 3 == 1) {
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_second);
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_thrid);
        }
        ImageLoader.displayPlaceholderContext(
                h(),
                timed.label,
                binding.payIcon,
                R.mipmap.icon_pay_placeholder,
                R.mipmap.icon_pay_placeholder);
    }
}
