/*
 * Handles a tap on a diamond package in DiamondsActivity. When the activity's goodsList holds
 * exactly one pay type named googlepay in any case, the order is created right away through the
 * presenter. Otherwise, including when goodsList is null, it opens PayActivity with the tapped
 * package, every package id and the activity's goodsJson.
 */
package app.mine.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbetor.blink.android.mine.activity.DiamondsActivity;
import com.selbetor.blink.android.mine.activity.PayActivity;

import app.helper.ActivityHelper;
import common.util.Tools;
import app.call.util.ConfigHolder;
import app.api.model.request.PayOrderRequest;
import app.model.response.Record;

import java.util.ArrayList;

public class DiamondsClickListener implements OnItemClickListener {
    public final DiamondsActivity activity;

    public DiamondsClickListener(DiamondsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Tools.logError(DiamondsActivity.class.getSimpleName(),"onClickDiamondItem",4021,"pay onItemClick");
        // For example, goodsList [GooglePay] takes the direct branch, while [googlepay, card] or
        // an empty list goes to PayActivity.
        boolean needUseOriginPay = activity.goodsList != null && activity.goodsList.size() == 1
                && activity.goodsList.get(0).name.equalsIgnoreCase("googlepay");
        if (needUseOriginPay) {
            // Google Pay is the only pay type: create the order here
            activity.showLoading();
            PayOrderRequest payOrderRequest = new PayOrderRequest();
            Record diamond = (Record) activity.goodsAdapter.getData().get(position);
            // goodsId is the package's index field. extra travels alongside the request to
            // createOrder.
            payOrderRequest.goodsId = diamond.index;
            payOrderRequest.payType = activity.goodsList.get(0).name;
            payOrderRequest.configValue = ConfigHolder.getValue();
            activity.presenter.createOrder(payOrderRequest, diamond.extra);
        } else {
            Record diamond = (Record) activity.goodsAdapter.getData().get(position);
            ArrayList diamondGoodIds = new ArrayList<>();
            // Ids are gathered in adapter order, one per row, including the tapped one.
            for (int i = 0; i < activity.goodsAdapter.getItemCount(); i++) {
                Record diamondRecord = (Record) activity.goodsAdapter.getItem(i);
                diamondGoodIds.add(diamondRecord.index);
            }
            String diamondGoodString = ActivityHelper.stringify(diamond);
            String diamondGoodIdString = ActivityHelper.stringifyList(diamondGoodIds);
            PayActivity.start(activity, diamondGoodString, diamondGoodIdString, activity.goodsJson, "1");
        }
    }
}
