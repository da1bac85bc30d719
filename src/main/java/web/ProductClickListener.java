/*
 * Handles a product tap on the list screen. It serializes the tapped record and the index of every
 * listed product, then opens the payment sheet with the host's listJson as the pay methods and "1"
 * as the type.
 */
package web;

import android.view.View;

import app.model.response.Record;
import h.d.a.c.a.BaseQuickAdapter;
import h.d.a.c.a.g.c;

import java.util.ArrayList;

public class ProductClickListener implements c {
    public final PersonalListActivity host;

    public ProductClickListener(PersonalListActivity host) {
        this.host = host;
    }

    @Override
    public void B0(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        Record record = host.listAdapter.a_4.get(position);

        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < host.listAdapter.getItemCount(); i++) {
            Record item = host.listAdapter.j(i);
            list.add(item.index);
        }
        String json = h.a.c.a.a.r(record);
        String ids = h.a.c.a.a.K(list);
        PayActivity2.start(host, json, ids, host.listJson, "1");
    }
}
