/*
 * Binds each Record of the diamond list to item_rv_diamonds_act. region fills the count text;
 * startDate, wrapped in a StringBuilder, and note are passed with moneyText to h.a.c.a.a.k0.
 */
package app.ui.pay.adapter3;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.d.a.c.a.d;
import app.model.response.Record;
import app.ui.binding.DiamondsBinding2;

//钻石充值列表
public class DiamondAdapter extends d<Record, BaseViewHolder> {

    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
    }

    @Override
    public void e(BaseViewHolder holder, Record record) {
        DiamondsBinding2 binding = DiamondsBinding2.bind(holder.itemView);
        binding.diamondsNumText.setText(record.region);
        h.a.c.a.a.k0(new StringBuilder().append(record.startDate), record.note, binding.moneyText);
    }

}
