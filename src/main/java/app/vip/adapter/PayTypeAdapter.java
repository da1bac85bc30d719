/*
 * Binds payment-method rows, cycling through three background drawables by the value k(t) returns
 * and loading each method's icon from t.label. The same placeholder image is used while loading
 * and on error.
 */
package app.vip.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.ui.binding.PayIconBinding;
import app.model.response.TimedIndexed;
import h.d.a.c.a.d;

public class PayTypeAdapter extends d {

    public PayTypeAdapter() {
        super(R.layout.item_paytype, null);
    }

    @Override
    public void e(BaseViewHolder holder, Object o) {
        TimedIndexed t = (TimedIndexed) o;
        PayIconBinding binding = PayIconBinding.bind(holder.itemView);
        // Remainders 0, 1 and 2 pick the first, second and third backgrounds, so values 0, 1, 2, 3
        // give first, second, third, first.
        if (k(t) % 3 == 0) {
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_first);
        } else if (k(t) % 3 == 1) {
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_second);
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_thrid);
        }
        ImageLoader.displayPlaceholderContext(h(), t.label, binding.payIcon, R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder);

    }
}
