/*
 * Turns a tap on a grid item into a RechargeActivity launch. The tapped record and the productIds
 * of every grid item are sent as JSON, together with the activity's payTypeJson and type "1".
 */
package app.ui.recharge2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.jetbrains.annotations.NotNull;

import app.helper.ActivityHelper;
import app.model.response.Record;

import java.util.ArrayList;
import java.util.List;

public class ProductClickListener implements OnItemClickListener {
    public final PersonalGiftActivity fragment;

    public ProductClickListener(PersonalGiftActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NotNull View view, int position) {
        Record product = fragment.adapter.getData().get(position);

        List<String> productList = new ArrayList<>();
        // Walks all items in adapter order, including the tapped one, so three items give a
        // three-id list that RechargeActivity uses as its sku list.
        for (int i = 0; i < fragment.adapter.getItemCount(); i++)
            productList.add(fragment.adapter.getItem(i).productId);
        String product_ = ActivityHelper.toJson(product);
        String productList_ = ActivityHelper.listToJson(productList);

        RechargeActivity.launch(fragment, product_, productList_, fragment.payTypeJson, "1");
    }
}
