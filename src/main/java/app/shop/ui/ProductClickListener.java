/*
 * Handles a tap on a product in ProductListActivity. It sends the tapped Record, the ids of every
 * product in the list and the activity's pay-type JSON on to PayActivity2.
 */
package app.shop.ui;

import android.view.View;

import app.model.response.Record;
import h.a.c.a.a;
import h.d.a.c.a.d;
import h.d.a.c.a.g.c;

import java.util.ArrayList;

public class ProductClickListener implements c {
    public final ProductListActivity activity;

    public ProductClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void B0(d<?, ?> adapter, View view, int position) {
        final Record record = activity.adapter.a_4.get(position);
        //跳转产品支付页面
        ArrayList<String> productIds = new ArrayList<>();
        // The index of every listed product is collected, not only the tapped one, and
        // PayActivity2 stores them all as the billing ids it queries.
        for (int i1 = 0; i1 < activity.adapter.getItemCount(); i1++) {
            final Record record1 = (Record) activity.adapter.j(i1);
            productIds.add(record1.index);
        }
        // PayActivity2 parses both strings with Gson, so they must be JSON of a Record and of a
        // string list.
        final String recordJson = a.r(record);
        final String productIdsJson = a.K(productIds);
        // productJson is null until showProducts has seen units, and PayActivity2 then shows no
        // pay types.
        PayActivity2.launch(activity, recordJson, productIdsJson, activity.productJson, "1");
    }
}
