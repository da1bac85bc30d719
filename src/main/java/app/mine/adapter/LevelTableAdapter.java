/*
 * Renders Range items as a two-column level table. The row's position, looked up from the item in
 * the adapter data, chooses header styling for position 0 and data styling otherwise, and hides
 * the divider on the last row.
 */
package app.mine.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.model.response.Range;

public class LevelTableAdapter extends BaseQuickAdapter {
    public LevelTableAdapter() {
        super(R.layout.item_table_level, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        Range obj = (Range) item;
        TextView levelView = helper.getView(R.id.tv_level);
        TextView levelNumView = helper.getView(R.id.tv_LevelNum);
        int indexLevel = getItemPosition(obj);
        // With five items, index 4 hides the divider and indexes 0 to 3 show it. Both branches set
        // the visibility because rows are recycled.
        if (indexLevel == getData().size() - 1) {
            helper.getView(R.id.view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        }
        // the first row is the table header
        if (indexLevel == 0) {
            levelView.setText(getContext().getResources().getString(R.string.level));
            levelNumView.setText(getContext().getResources().getString(R.string.QC));
            // Style 1 is bold. Every property set in this branch is set again in the other one, so
            // a recycled header row loses its header look.
            levelView.setTypeface(Typeface.defaultFromStyle(1));
            levelNumView.setTypeface(Typeface.defaultFromStyle(1));
            levelView.setTextSize(15);
            levelNumView.setTextSize(15);
            levelView.setTextColor(Color.WHITE);
            levelNumView.setTextColor(Color.WHITE);
        } else {
            // Data rows show the Lv string followed by minValue, with maxValue in the second
            // column. The header row ignores its Range values.
            levelView.setText(getContext().getResources().getString(R.string.Lv) + obj.minValue);
            levelNumView.setText(obj.maxValue + "");
            levelView.setTypeface(Typeface.defaultFromStyle(0));
            levelNumView.setTypeface(Typeface.defaultFromStyle(0));
            levelView.setTextColor(getContext().getResources().getColor(R.color.m87_3));
            levelNumView.setTextColor(getContext().getResources().getColor(R.color.m87_3));
            levelNumView.setTextSize(14);
            levelView.setTextSize(14);
        }
    }
}
