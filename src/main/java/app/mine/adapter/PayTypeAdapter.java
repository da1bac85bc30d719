/*
 * Shows one pay type icon per TimedIndexed row. Its label is handed to ImageLoader as the image
 * source for payIcon, with the pay placeholder passed for both placeholder arguments. The activity
 * from the constructor is the loading context.
 */
package app.mine.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.ui.binding.PayIconBinding;
import app.model.response.TimedIndexed;

public class PayTypeAdapter extends BaseQuickAdapter {
    public final Activity activity;

    public PayTypeAdapter(Activity activity) {
        super(R.layout.item_paytype, null);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        TimedIndexed record = (TimedIndexed) item;
        PayIconBinding binding = PayIconBinding.bind(helper.itemView);

        ImageLoader.displayPlaceholder(activity,
                record.label, binding.payIcon,
                R.mipmap.icon_pay_placeholder, R.mipmap.icon_pay_placeholder
        );
    }
}
