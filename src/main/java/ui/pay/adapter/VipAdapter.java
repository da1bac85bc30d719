/*
 * Binds Record items into item_vip rows showing name, tag, kind and price text via
 * ActivityHelper.setPriceText, with bigPineappleIcon shown only on the selected row.
 */
package ui.pay.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.model.response.Record;
import app.ui.binding.VipPriceBinding;
import app.util.ActivityHelper;
import h.d.a.c.a.d;

public class VipAdapter extends d {

    /**
     * VipPayActivity sets this on a click or when showData preselects a row; the adapter itself
     * does not change it.
     */
    public int selectedPosition = 0;

    public VipAdapter() {
        super(R.layout.item_vip, null);
    }

    @Override
    public void e(BaseViewHolder baseViewHolder, Object o) {
        Record item = (Record) o;
        VipPriceBinding binding = VipPriceBinding.bind(baseViewHolder.itemView);
        binding.firstVipTimeText.setText(item.name);
        // A null or empty tag clears discountLabel.
        if (!TextUtils.isEmpty(item.tag)) {
            binding.discountLabel.setText(item.tag);
        } else {
            binding.discountLabel.setText("");
        }
        ActivityHelper.setPriceText(new StringBuilder().append(item.startDate), item.note, binding.vipMoneyText);
        binding.vipMonthlyMoneyText.setText(item.kind);
        // Only the row whose k value equals selectedPosition is VISIBLE. With selectedPosition 1,
        // for example, the row with k 1 shows the icon and the others use GONE, which also frees
        // their layout space.
        if (selectedPosition == k(item)) {
            binding.bigPineappleIcon.setVisibility(View.VISIBLE);
        } else {
            binding.bigPineappleIcon.setVisibility(View.GONE);
        }
    }
}
