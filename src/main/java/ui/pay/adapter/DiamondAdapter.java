/*
 * Binds Record items into item_rv_diamonds_act rows: region becomes the count text, and startDate
 * with note goes to ActivityHelper.setPriceText for the money text.
 */
package ui.pay.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.model.response.Record;
import app.ui.binding.DiamondsBinding2;
import app.util.ActivityHelper;
import h.d.a.c.a.d;

public class DiamondAdapter extends d {

    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
    }

    @Override
    public void e(BaseViewHolder baseViewHolder, Object o) {
        Record item = (Record) o;
        DiamondsBinding2 binding = DiamondsBinding2.bind(
                baseViewHolder.itemView
        );
        binding.diamondsNumText.setText(item.region);
        // A null startDate reference is appended as the text "null".
        ActivityHelper.setPriceText(new StringBuilder().append(item.startDate), item.note, binding.moneyText);
    }

}
