/*
 * Binds each TimedIndexed to item_paytype, choosing one of three background drawables from k(item)
 * and loading item.label into the icon through ImageLoader, with icon_pay_placeholder given for
 * both images.
 */
package app.ui.pay.adapter3;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.d.a.c.a.d;
import app.imageload.ImageLoader;
import app.model.response.TimedIndexed;
import app.ui.binding.PayIconBinding;

public class PayTypeAdapter extends d<TimedIndexed, BaseViewHolder> {

    public PayTypeAdapter() {
        super(R.layout.item_paytype, null);
    }

    @Override
    public void e(BaseViewHolder holder, TimedIndexed item) {
        PayIconBinding binding= PayIconBinding.bind(holder.itemView);
        // k(item) % 3 picks the background: 0 gives the first, 1 the second and anything else the
        // third; for example, 4 gives the second, and -1 gives -1 and so the third.
        if (k(item) %3==0){
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_first);
        }else if (k(item)%3==1){
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_second);
        }else {
            binding.root.setBackgroundResource(R.drawable.bg_fl_pay_thrid);
        }
        ImageLoader.displayPlaceholderContext(h(), item.label, binding.payIcon,R.mipmap.icon_pay_placeholder,R.mipmap.icon_pay_placeholder);

    }
}
