/*
 * Handles a tap on a product tile: it takes the tapped Record, gathers the productId of every item
 * in the adapter, for example three ids for three tiles including the tapped one, and launches
 * PayActivity2 with them, the activity's productJson as the pay type list, and "1".
 */
package app.ui.recharge;

import android.view.View;

import app.model.response.Record;
import h.d.a.c.a.d;
import h.d.a.c.a.g.c;

import java.util.ArrayList;

public class ProductItemClickListener implements c {
    public final ProductListActivity activity;

    public ProductItemClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void B0(d<?, ?> adapter, View view, int position) {
        Record selectedProduct = activity.adapter.a_4.get(position);

        // Collect info for the next screen
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            ids.add(((Record) activity.adapter.j(i)).productId);
        }
        String selectedProductJson = h.a.c.a.a.r(selectedProduct);
        String productIds = h.a.c.a.a.K(ids);
        PayActivity2.launch(activity, selectedProductJson, productIds, activity.productJson,
                "1");
    }
}
