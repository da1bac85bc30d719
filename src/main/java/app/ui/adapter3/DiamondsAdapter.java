/*
 * Binds each Record to an item_rv_diamonds_act row. The region goes into the amount text, and
 * startDate with note go to ActivityHelper.setPriceText for the money text.
 */
package app.ui.adapter3;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.d.a.c.a.d;

import app.helper.ActivityHelper;
import app.model.response.Record;
import app.ui.binding.DiamondsBinding2;

public class DiamondsAdapter extends d {
    public DiamondsAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
    }

    @Override
    public void e(BaseViewHolder paramBaseViewHolder, Object o) {
        // Items must be Record; any other type throws ClassCastException here.
        Record record = (Record) o;
        DiamondsBinding2 binding = DiamondsBinding2.bind(paramBaseViewHolder.itemView);
        binding.diamondsNumText.setText(record.region);
        ActivityHelper.setPriceText(new StringBuilder().append(record.startDate), record.note, binding.moneyText);
    }
}
