/*
 * Turns a tap on a recharge row into a launch of ProductPayActivity. It takes the tapped Record
 * from the owning screen's adapter, gathers the index of every row in row order, serializes both
 * to JSON and passes them on with type "1".
 */
package app.ui.pay.page;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.response.Record;
import common.helper.ActivityHelper;
import h.d.a.c.a.g.c;

import java.util.ArrayList;

public class ProductClickListener implements c {
    public final RechargeListActivity fragment;

    public ProductClickListener(RechargeListActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void B0(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Record record = fragment.adapter.getData().get(position);

        ArrayList<String> ids = new ArrayList<>();

        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            Record r = (Record) fragment.adapter.j(i);
            ids.add(r.index);
        }

        String selectedProductJson = ActivityHelper.toJson(record);
        String productIds = ActivityHelper.listToJson(ids);
        // listJson is null until RechargeListActivity.onPageLoaded has seen a non-null pay-type
        // list, and it is passed on as it is.
        ProductPayActivity.launch(fragment, selectedProductJson, productIds, fragment.listJson, "1");
    }
}
