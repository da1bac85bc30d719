/*
 * Binds each Record to a diamond package row: region goes in the amount text, startDate with note
 * in the price text, and rank decides whether the price shows.
 */
package app.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.ui.binding.DiamondsBinding2;
import app.model.response.Record;
import app.helper.ActivityHelper;

public class DiamondsAdapter extends BaseQuickAdapter {
    public DiamondsAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Record diamond = (Record) item;
        DiamondsBinding2 binding = DiamondsBinding2.bind(helper.itemView);

        binding.diamondsNumText.setText(diamond.region);
        ActivityHelper.appendAndSetText(new StringBuilder().append(diamond.startDate), diamond.note, binding.moneyText);
        // rank 0 hides the price and null or 1 shows it. Any other value leaves the visibility a
        // recycled row already had.
        if(diamond.rank != null && diamond.rank == 0){
            binding.moneyText.setVisibility(View.GONE);
        }else if(diamond.rank == null || diamond.rank == 1){
            binding.moneyText.setVisibility(View.VISIBLE);
        }
    }
}
