/*
 * B0 takes the Record at the given position from the owning activity's adapter and collects the
 * index field of adapter.j(i) for each i below getItemCount(). It turns both into JSON and opens
 * PaymentActivity with them, the activity's payTypes string and the type "1".
 */
package app.product.ui;

import android.view.View;

import app.util.ActivityHelper;
import h.d.a.c.a.d;
import h.d.a.c.a.g.c;

import app.model.response.Record;

import java.util.ArrayList;

public class OrderItemClickListener implements c{
    public final ProductListActivity activity;
    public OrderItemClickListener(ProductListActivity productListActivity) {
        this.activity = productListActivity;
    }

    @Override
    public void B0(d<?, ?> adapter, View view, int position) {
        Record record = activity.adapter.a_4.get(position);
        ArrayList<String> productIdsTemp = new ArrayList<>();
        for (int index = 0; index < activity.adapter.getItemCount(); index++) {
            productIdsTemp.add(activity.adapter.j(index).index);
        }
        String selectedProductJson = ActivityHelper.toJson(record);
        String productIds = ActivityHelper.listToJson(productIdsTemp);
        PaymentActivity.start(activity, selectedProductJson, productIds, activity.payTypes, "1");
    }
}
