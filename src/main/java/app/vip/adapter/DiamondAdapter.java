/*
 * Binds each Record of a diamond-pack list to a row, showing the diamond count and the price
 * joined with its unit.
 */
package app.vip.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.common.util.helper.ActivityHelper;
import app.ui.binding.DiamondsBinding2;
import app.model.response.Record;
import h.d.a.c.a.d;

public class DiamondAdapter extends d {
    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
    }

    @Override
    public void e(BaseViewHolder holder, Object o) {
        Record r = (Record) o;
        DiamondsBinding2 binding = DiamondsBinding2.bind(holder.itemView);
        binding.diamondsNumText.setText(r.diamondCount);
        // The price goes into a StringBuilder so the helper can append priceUnit before setting
        // moneyText.
        ActivityHelper.appendAndSetText(new StringBuilder().append(r.price), r.priceUnit, binding.moneyText);
    }
}
