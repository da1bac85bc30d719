/*
 * Turns a tap on a grid record into a RechargeActivity launch. It passes the tapped record and the
 * index of every record in the adapter as JSON, along with the activity's payType and the fixed
 * type "1".
 */
package app.ui.page;

import android.view.View;

import app.model.response.Record;
import helper.ActivityHelper;
import h.d.a.c.a.BaseQuickAdapter;
import h.d.a.c.a.g.c;

import java.util.ArrayList;

public class ProductClickListener implements c {
    public final GiftListActivity activity;

    public ProductClickListener(GiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void B0(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Record item = (Record) activity.adapter.a_4.get(position);
        ArrayList<String> productIds = new ArrayList<>();
        // Collects the index of every item, not only the tapped one, so the next page receives the
        // whole list; every item must be a Record or the cast fails.
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            Record indexedLabel = (Record) activity.adapter.j(i);
            productIds.add(indexedLabel.index);
        }
        String productJson = ActivityHelper.toJson(item);
        String ids = ActivityHelper.listToJson(productIds);
        RechargeActivity.launch(activity, productJson, ids, activity.payType, "1");
    }
}
