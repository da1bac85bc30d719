/*
 * Binds TimedIndexed items into item_paytype rows. The value k returns for each item picks one of
 * three backgrounds, and item.label is loaded into payIcon with icon_pay_placeholder passed for
 * both image resources.
 */
package ui.pay.adapter;

import android.content.Context;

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
    public void e(BaseViewHolder baseViewHolder, Object o) {
        TimedIndexed item = (TimedIndexed) o;
        PayIconBinding binding = PayIconBinding.bind(
                baseViewHolder.itemView
        );
        // k(item) % 3 picks the background: 0 gives first, 1 gives second, and anything else gives
        // thrid. For example, 4 gives 1, the second. A negative value leaves a negative remainder
        // in Java and falls through to the third.
        if ((k(item) % 3) == 0) {
            binding.root.setBackgroundResource(
                    R.drawable.bg_fl_pay_first
            );
        } else if ((k(item) % 3) == 1) {
            binding.root.setBackgroundResource(
                    R.drawable.bg_fl_pay_second
            );
        } else {
            binding.root.setBackgroundResource(
                    R.drawable.bg_fl_pay_thrid
            );
        }
        Context context = h();
        ImageLoader.displayPlaceholderContext(
                context,
                item.label,
                binding.payIcon,
                R.mipmap.icon_pay_placeholder,
                R.mipmap.icon_pay_placeholder
        );
    }
}
