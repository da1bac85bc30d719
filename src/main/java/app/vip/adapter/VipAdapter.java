/*
 * Binds VIP plan Records to grid cells and marks the selected one. selectedIndex is set from
 * outside by VipActivity2 and compared with k(r) on each bind, so the caller must refresh the list
 * after changing it.
 */
package app.vip.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.common.util.helper.ActivityHelper;
import app.ui.binding.VipPriceBinding;
import app.model.response.Record;
import h.d.a.c.a.d;

public class VipAdapter extends d {

    /**
     * Starts at 0, so the first row is marked until a click or showOrders changes it.
     */
    public int selectedIndex = 0;

    public VipAdapter() {
        super(R.layout.item_vip, null);
    }

    @Override
    public void e(BaseViewHolder holder, Object o) {
        Record r = (Record) o;
        VipPriceBinding binding = VipPriceBinding.bind(holder.itemView);
        binding.firstVipTimeText.setText(r.durationText);
        // A null or empty discountLabel clears the text view's text.
        if (!TextUtils.isEmpty(r.discountLabel))
            binding.discountLabel.setText(r.discountLabel);
        else
            binding.discountLabel.setText("");
        ActivityHelper.appendAndSetText(new StringBuilder().append(r.price), r.priceUnit, binding.vipMoneyText);
        binding.vipMonthlyMoneyText.setText(r.monthlyPriceText);
        // Only the row whose k(r) equals selectedIndex shows the icon. Other rows are set to GONE
        // explicitly because a recycled view may still be VISIBLE from an earlier bind.
        if (selectedIndex == k(r)) {
            binding.bigPineappleIcon.setVisibility(View.VISIBLE);
        } else {
            binding.bigPineappleIcon.setVisibility(View.GONE);
        }
    }
}
