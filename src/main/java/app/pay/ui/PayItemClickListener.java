/*
 * Opens PayActivity2 for the record at the tapped position, passing the index of every record in
 * the adapter as the product ids, the activity's listJson as the pay type list and the fixed type
 * "1"; a null listJson leaves the payment list empty.
 */
package app.pay.ui;

import android.view.View;

import app.model.response.Record;
import h.d.a.c.a.g.c;

import java.util.ArrayList;
import java.util.List;

public class PayItemClickListener implements c {

    final UserCenterActivity activity;

    public PayItemClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void B0(h.d.a.c.a.d<?, ?> adapter, View view, int position) {
        Record record = activity.adapter.a_4.get(position);
        List<String> productIds = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            productIds.add(activity.adapter.j(i).index);
        }
        String selectJson = h.a.c.a.a.r(record);
        String productIdsJson = h.a.c.a.a.K(productIds);
        PayActivity2.launch(activity, selectJson, productIdsJson, activity.listJson, "1");
    }
}
