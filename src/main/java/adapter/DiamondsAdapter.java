/*
 * Binds Record items into rows of the item_rv_diamonds_act layout. Each row shows the record's
 * region in the number text and hands startDate and note to ActivityHelper.bindText, which fills
 * the money text.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.model.response.Record;
import app.ui.binding.DiamondsBinding2;
import util.ActivityHelper;

public class DiamondsAdapter extends BaseQuickAdapter {

    public DiamondsAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        Record item = (Record) o;
        DiamondsBinding2 binding = DiamondsBinding2.bind(holder.itemView);
        binding.diamondsNumText.setText(item.region);
        // startDate is appended to a StringBuilder, so a null startDate becomes the text "null"
        // instead of throwing.
        ActivityHelper.bindText(new StringBuilder().append(item.startDate), item.note,
                binding.moneyText);
    }
}
