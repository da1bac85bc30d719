/*
 * Binds each TimedIndexed item to item_paytype, cycling through three backgrounds by the item's k
 * value and loading the icon from its label, with icon_pay_placeholder both while loading and on
 * error.
 */
package app.ui.pay.adapter;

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
    public void e(BaseViewHolder baseViewHolder, Object o) {
        TimedIndexed item = (TimedIndexed) o;
        PayIconBinding bind = PayIconBinding.bind(baseViewHolder.itemView);

        // k values 0, 3, 6 get the first background and 1, 4, 7 the second; for example 5 % 3 = 2
        // gives bg_fl_pay_thrid.
        if (k(item) % 3 == 0) {
            bind.root.setBackgroundResource(R.drawable.bg_fl_pay_first);
        } else if (k(item) % 3 == 1) {
            bind.root.setBackgroundResource(R.drawable.bg_fl_pay_second);
        } else {
            bind.root.setBackgroundResource(R.drawable.bg_fl_pay_thrid);
        }


        ImageLoader.displayPlaceholderContext(h(), item.label, bind.payIcon,R.mipmap.icon_pay_placeholder,R.mipmap.icon_pay_placeholder);


    }
}
