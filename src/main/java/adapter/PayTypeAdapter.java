/*
 * Shows payment-method icons in rows of the item_paytype layout, each bound from a TimedIndexed
 * item. Row backgrounds repeat in a cycle of three by list position. Each icon image is loaded
 * from the item's url, with a placeholder mipmap while it loads or if it fails.
 */
package adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.TimedIndexed;
import app.ui.binding.PayIconBinding;

public class PayTypeAdapter extends BaseQuickAdapter {


    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {

        TimedIndexed moneyIndex = (TimedIndexed) o;
        PayIconBinding binding = PayIconBinding.bind(holder.itemView);
        // getItemPosition finds the item's index in the adapter's list, and that index modulo 3
        // picks the background. For example, positions 0, 3 and 6 get the first drawable, 1, 4 and
        // 7 the second, and 2, 5 and 8 the third.
        if(getItemPosition(moneyIndex) % 3 == 0) {
            binding.getRoot().setBackgroundResource(R.drawable.bg_fl_pay_first);
        }
        else if(getItemPosition(moneyIndex) % 3 == 1) {
            binding.getRoot().setBackgroundResource(R.drawable.bg_fl_pay_second);
        }
        else {
            binding.getRoot().setBackgroundResource(R.drawable.bg_fl_pay_thrid);
        }

        // The same pay placeholder mipmap is passed for both image fallbacks.
        ImageLoader.displayPlaceholderContext(
                getContext(), moneyIndex.url,
                binding.payIcon, R.mipmap.icon_pay_placeholder,
                R.mipmap.icon_pay_placeholder);

    }
}
