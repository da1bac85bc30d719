/*
 * Binds Record items into VIP plan cells of the item_vip layout. Each cell shows the plan name,
 * the tag as a discount label, the price built from startDate and note, and the kind text. The
 * cell whose list position equals selectedPosition shows the highlight icon, and every other cell
 * hides it.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.model.response.Record;
import app.ui.binding.VipPriceBinding;
import util.ActivityHelper;

public class VipAdapter extends BaseQuickAdapter {

    /**
     * Index of the highlighted plan, starting at 0. VipActivity2 changes it on item click and
     * after loading, then calls notifyDataSetChanged so every cell rebinds its icon.
     */
    public int selectedPosition = 0;

    public VipAdapter() {
        super(R.layout.item_vip, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {

        Record vipInfo = (Record) o;
        VipPriceBinding binding = VipPriceBinding.bind(holder.itemView);
        binding.firstVipTimeText.setText(vipInfo.name);
        // The label is cleared when the tag is empty. Otherwise a recycled cell would keep the
        // previous item's tag.
        if(!TextUtils.isEmpty(vipInfo.tag)) {
            binding.discountLabel.setText(vipInfo.tag);
        } else {
            binding.discountLabel.setText("");
        }

        ActivityHelper.bindText(new StringBuilder().append(vipInfo.startDate), vipInfo.note,
                binding.vipMoneyText);

        binding.vipMonthlyMoneyText.setText(vipInfo.kind);
        // Rows are compared by list position, not by item, so the highlight follows whichever
        // record sits at selectedPosition after setList.
        if (selectedPosition == getItemPosition(vipInfo)) {
            binding.bigPineappleIcon.setVisibility(View.VISIBLE);
        } else {
            binding.bigPineappleIcon.setVisibility(View.GONE);
        }

    }
}
