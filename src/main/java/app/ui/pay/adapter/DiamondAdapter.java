/*
 * Binds each Record in the item_rv_diamonds_act layout, showing its diamonds count and its price
 * joined with priceUnit by ActivityHelper.setFormattedText.
 */
package app.ui.pay.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.helper.ActivityHelper;
import h.d.a.c.a.d;
import app.model.response.Record;
import app.ui.binding.DiamondsBinding2;

public class DiamondAdapter extends d {
    public DiamondAdapter() {
        super(R.layout.item_rv_diamonds_act, null);

    }

    @Override
    public void e(BaseViewHolder baseViewHolder, Object o) {
        Record item = (Record) o;
        DiamondsBinding2 bind = DiamondsBinding2.bind(baseViewHolder.itemView);

        bind.diamondsNumText.setText(item.diamonds);
        ActivityHelper.setFormattedText(new StringBuilder().append(item.price), item.priceUnit, bind.moneyText);


    }
}
