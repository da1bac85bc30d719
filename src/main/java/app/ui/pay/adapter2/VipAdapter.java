/*
 * Binds each Record into a VIP price row and marks one row as chosen. The name, tag, price and
 * kind fill the texts, and the icon is shown only on the row whose k value equals
 * selectedPosition.
 */
package app.ui.pay.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.model.response.Record;
import app.ui.binding.VipPriceBinding;
import h.d.a.c.a.d;

public class VipAdapter extends d {
    public VipAdapter() {
        super(R.layout.item_vip, null);
    }

    /**
     * Set from outside this class, by the activity's click handler and when product data arrives;
     * rows must be rebound for a change to become visible.
     */
    public int selectedPosition = 0;

    @Override
    public void e(BaseViewHolder holder, Object item) {
        Record timed = (Record) item;
        VipPriceBinding binding = VipPriceBinding.bind(holder.itemView);
        binding.firstVipTimeText.setText(timed.name);
        // A null or empty tag clears the label, so a reused row view never keeps the tag text from
        // an earlier bind.
        if (!TextUtils.isEmpty(timed.tag)) {
            binding.discountLabel.setText(timed.tag);
        } else {
            binding.discountLabel.setText("");
        }
        TextView moneyText = binding.vipMoneyText;
        h.a.c.a.a.k0(new StringBuilder().append(timed.currency), timed.price, moneyText);
        binding.vipMonthlyMoneyText.setText(timed.kind);
        int k = k(timed);
        if (selectedPosition == k) {
            binding.bigPineappleIcon.setVisibility(View.VISIBLE);
        } else {
            binding.bigPineappleIcon.setVisibility(View.GONE);
        }

    }

}
