/*
 * Adapter for item_comment_tag rows, each a label built from an IndexedFlag: the label shows the
 * flag's name, and its background and text colour change with the flag's selected field. tv_label
 * is the only required view; without it, binding throws a NullPointerException naming the id.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.model.response.IndexedFlag;

public class TagAdapter extends BaseQuickAdapter<IndexedFlag, BaseViewHolder> {

    public TagAdapter() {
        super(R.layout.item_comment_tag, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, IndexedFlag item) {
        View itemView = baseViewHolder.itemView;
        TextView tvLabel = itemView.findViewById(R.id.tv_label);
        if (tvLabel == null) {
            String resourceName = itemView.getResources().getResourceName(R.id.tv_label);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Throws ClassCastException if the row root is not a LinearLayout.
        LinearLayout root = (LinearLayout) itemView;
        // Each branch sets both background and text colour, so a recycled row never keeps part of
        // the other state; selected rows get white text, others #a0a0a0.
        if (item.selected) {
            tvLabel.setBackgroundResource(R.drawable.shape_bt_follow);
            tvLabel.setTextColor(Color.WHITE);
        } else {
            tvLabel.setBackgroundResource(R.drawable.shape_c292c3d_c8);
            tvLabel.setTextColor(Color.parseColor("#a0a0a0"));
        }
        tvLabel.setText(item.name);
    }
}
