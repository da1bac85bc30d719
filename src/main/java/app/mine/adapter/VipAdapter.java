/*
 * Binds Record items as VIP price options: name, tag, a price text built from startDate and note,
 * and kind as the monthly price. rank controls whether the price block shows. Comparing
 * selectedIndex with the item's position in the data decides which row is highlighted.
 */
package app.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.ui.binding.VipPriceBinding;
import app.model.response.Record;
import app.helper.ActivityHelper;

/**
 * VIP price options. Only the row at selectedIndex is highlighted.
 */
public class VipAdapter extends BaseQuickAdapter {
    /**
     * Starts at 0, so the first option stays highlighted until this field changes and the rows are
     * bound again.
     */
    public int selectedIndex = 0;

    public VipAdapter() {
        super(R.layout.item_vip, null);
    }


    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Record localVipPrice = (Record) item;
        VipPriceBinding binding = VipPriceBinding.bind(helper.itemView);


        binding.firstVipTimeText.setText(localVipPrice.name);
        // An empty tag clears the label, so a reused row never shows an older tag.
        if (!TextUtils.isEmpty(localVipPrice.tag)) {
            binding.discountLabel.setText(localVipPrice.tag);
        } else {
            binding.discountLabel.setText("");
        }
        // rank 0 hides the price layout and null or 1 shows it. Any other value keeps the recycled
        // row's existing visibility.
        if(localVipPrice.rank != null && localVipPrice.rank == 0 ){
            binding.priceLayout.setVisibility(View.GONE);
        }else if(localVipPrice.rank == null || localVipPrice.rank == 1){
            binding.priceLayout.setVisibility(View.VISIBLE);
        }
        ActivityHelper.appendAndSetText(new StringBuilder().append(localVipPrice.startDate), localVipPrice.note, binding.vipMoneyText);
        binding.vipMonthlyMoneyText.setText(localVipPrice.kind);
        if (this.selectedIndex == getItemPosition(localVipPrice)) {
            binding.parentLayout.setBackgroundResource(R.drawable.shape_select_vip_time_middle_bg_vip_act);
            binding.bigPineappleIcon.setVisibility(View.VISIBLE);
        } else {
            // Unselected rows get a plain black background. INVISIBLE keeps the icon's space in
            // the layout while hiding it.
            binding.parentLayout.setBackgroundColor(Color.BLACK);
            binding.bigPineappleIcon.setVisibility(View.INVISIBLE);
        }
    }

}
