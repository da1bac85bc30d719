/*
 * Binds Record items into item_rv_diamonds_act rows. Region goes into the count text, and
 * startDate followed by note goes through ActivityHelper.appendAndSetText into the money text. The
 * adapter starts with a null data list.
 */
package app.vip.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.helper.ActivityHelper;
import app.model.response.Record;
import app.ui.binding.DiamondsBinding2;

public class DiamondsAdapter extends BaseQuickAdapter {
    public DiamondsAdapter() {
        super(R.layout.item_rv_diamonds_act, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        Record recordsBean = (Record) o;
        DiamondsBinding2 binding = DiamondsBinding2.bind(baseViewHolder.itemView);
        binding.diamondsNumText.setText(recordsBean.region);

        TextView tv = binding.moneyText;
        // StringBuilder.append writes a null startDate as the four characters "null", so the row
        // still gets text.
        ActivityHelper.appendAndSetText(new StringBuilder().append(recordsBean.startDate), recordsBean.note, tv);
    }

}
