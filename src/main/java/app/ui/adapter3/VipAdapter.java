/*
 * Binds each Record to a VIP plan row: name, tag label, price via ActivityHelper.setPriceText, and
 * kind as the monthly text. The icon shows only on the row whose k(record) equals
 * selectedPosition. Changing selectedPosition needs notifyDataSetChanged before the rows redraw,
 * as PayActivity2 does.
 */
package app.ui.adapter3;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.d.a.c.a.d;

import app.helper.ActivityHelper;
import app.model.response.Record;
import app.ui.binding.VipPriceBinding;

public class VipAdapter extends d {
    /**
     * Starts at 0, so the first row is selected until a tap or showPage changes it.
     */
    public int selectedPosition = 0;

    public VipAdapter() {
        super(R.layout.item_vip, null);
    }

    @Override
    public void e(BaseViewHolder paramBaseViewHolder, Object paramObject) {
        Record record = (Record) paramObject;
        VipPriceBinding binding = VipPriceBinding.bind(paramBaseViewHolder.itemView);
        binding.firstVipTimeText.setText(record.name);
        // The label is cleared when tag is null or empty.
        if (!TextUtils.isEmpty(record.tag)) {
            binding.discountLabel.setText(record.tag);
        } else {
            binding.discountLabel.setText("");
        }
        ActivityHelper.setPriceText(new StringBuilder().append(record.startDate), record.note, binding.vipMoneyText);
        binding.vipMonthlyMoneyText.setText(record.kind);
        // Every other row hides the icon with GONE, so it takes no space in the layout.
        if (selectedPosition == k(record)) {
            binding.bigPineappleIcon.setVisibility(View.VISIBLE);
        } else {
            binding.bigPineappleIcon.setVisibility(View.GONE);
        }
    }
}
