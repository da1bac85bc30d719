/*
 * Binds Record price tiers into item_vip rows and marks one row as chosen. selectedIndex is public
 * and set from outside. convert reads it only when a row is bound, so a caller that changes it
 * must refresh the rows for the change to show.
 */
package app.vip.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.helper.ActivityHelper;
import app.model.response.Record;
import app.ui.binding.VipPriceBinding;

public class VipAdapter extends BaseQuickAdapter {

    /**
     * Starts at 0, so the first row is marked until changed. It is not bounds-checked; a value
     * past the end of the list marks no row.
     */
    public int selectedIndex = 0;

    public VipAdapter() {
        super(R.layout.item_vip, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        Record vipPriceBean = (Record) o;
        VipPriceBinding binding = VipPriceBinding.bind(baseViewHolder.itemView);

        binding.firstVipTimeText.setText(vipPriceBean.name);
        // The discount label shows the tag, and is cleared when the tag is empty.
        if (!TextUtils.isEmpty(vipPriceBean.tag)) {
            binding.discountLabel.setText(vipPriceBean.tag);
        } else {
            // Rows are recycled, so an empty tag must reset the label explicitly. Otherwise a
            // reused view would keep the previous tier's tag.
            binding.discountLabel.setText("");
        }
        TextView tv = binding.vipMoneyText;
        // A null startDate appears as "null" at the start of the builder's text.
        ActivityHelper.appendAndSetText(new StringBuilder().append(vipPriceBean.startDate), vipPriceBean.note, tv);
        binding.vipMonthlyMoneyText.setText(vipPriceBean.kind);

        // With selectedIndex 1, only the second row shows the icon. The GONE branch clears the
        // icon from recycled views that were marked before.
        if (selectedIndex == getItemPosition(vipPriceBean)) {
            binding.bigPineappleIcon.setVisibility(View.VISIBLE);
        } else {
            binding.bigPineappleIcon.setVisibility(View.GONE);
        }
    }

}
