/*
 * Binds each Record of the VIP list to item_vip and shows bigPineappleIcon only on the row whose
 * k(item) equals selectedPosition, which PayActivity2 sets and then refreshes.
 */
package app.ui.pay.adapter3;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.d.a.c.a.d;
import app.model.response.Record;
import app.ui.binding.VipPriceBinding;

public class VipAdapter extends d<Record, BaseViewHolder> {
 /**
  * Starts at 0, so the first row is marked until a tap or showVipInfo changes it. Any int is
  * accepted, and a value matching no row marks none.
  */
 public int selectedPosition = 0;


    public VipAdapter() {
        super(R.layout.item_vip, null);

    }

    @Override
    public void e(BaseViewHolder holder, Record item) {
        VipPriceBinding binding = VipPriceBinding.bind(holder.itemView);
        binding.firstVipTimeText.setText(item.name);
        // An empty tag clears discountLabel.
        if (!TextUtils.isEmpty(item.tag)){
            binding.discountLabel.setText(item.tag);
        } else {
            binding.discountLabel.setText("");
        }
        h.a.c.a.a.k0(new StringBuilder().append(item.startDate),item.note,binding.vipMoneyText);
        binding.vipMonthlyMoneyText.setText(item.kind);
        // Each bind sets the icon both ways, so a recycled view never keeps the marker from
        // another row.
        if (selectedPosition == k(item)) {
            binding.bigPineappleIcon.setVisibility(View.VISIBLE);
        } else {
            binding.bigPineappleIcon.setVisibility(View.GONE);
        }
    }
}
