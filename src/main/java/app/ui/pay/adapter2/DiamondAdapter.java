/*
 * Fills a list row from a Record: the row is bound through DiamondsBinding2, and the record's
 * region goes into the diamond-count text. A builder holding the record's currency is then passed
 * to k0 together with the price and the money text view.
 */
package app.ui.pay.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.model.response.Record;
import app.ui.binding.DiamondsBinding2;
import h.d.a.c.a.d;

public class DiamondAdapter extends d {
    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
    }

    @Override
    public void e(BaseViewHolder holder, Object item) {
        Record timed = (Record) item;
        DiamondsBinding2 binding = DiamondsBinding2.bind(holder.itemView);
        binding.diamondsNumText.setText(timed.region);
        TextView moneyText = binding.moneyText;
        h.a.c.a.a.k0(new StringBuilder().append(timed.currency), timed.price, moneyText);
    }
}
