/*
 * Binds each plan Record to item_vip with its duration, discount, formatted price and monthly
 * price, and shows bigPineappleIcon only on the cell whose k value equals selectedIndex.
 */
package app.ui.pay.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.helper.ActivityHelper;
import h.d.a.c.a.d;
import app.model.response.Record;
import app.ui.binding.VipPriceBinding;

public class VipAdapter extends d {
    public VipAdapter() {
        super(R.layout.item_vip, null);

    }

    /**
     * Set by the owning screen; changing it redraws nothing, so callers follow a change with
     * notifyDataSetChanged.
     */
    public int selectedIndex = 0;

    @Override
    public void e(BaseViewHolder baseViewHolder, Object o) {
        Record item = (Record) o;
        VipPriceBinding bind = VipPriceBinding.bind(baseViewHolder.itemView);

        bind.firstVipTimeText.setText(item.duration);
        // An empty discount clears the label, so it never keeps text from an earlier bind.
        if (!TextUtils.isEmpty(item.discount))
            bind.discountLabel.setText(item.discount);
        else
            bind.discountLabel.setText("");
        ActivityHelper.setFormattedText(new StringBuilder().append(item.price), item.priceUnit, bind.vipMoneyText);

        bind.vipMonthlyMoneyText.setText(item.monthlyPrice);
        // Each bind sets visibility both ways, so a reused cell never keeps the mark from an
        // earlier item.
        if (selectedIndex == k(item)) {
            bind.bigPineappleIcon.setVisibility(View.VISIBLE);
        } else {
            bind.bigPineappleIcon.setVisibility(View.GONE);
        }


    }
}
