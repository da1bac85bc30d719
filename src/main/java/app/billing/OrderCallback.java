/*
 * Handles the server reply to one createOrder call for one purchase. On failure it shows
 * update_order_failed. On success it reads the reply's Dimensions data and, if width is 1,
 * consumes the purchase through the mapper's manager, clears user info, posts a VipEvent on c.c()
 * and shows google_inapp_success.
 */
package app.billing;

import com.selbetor.blink.android.R;

import h.a.a.a.j_2;
import app.model.response.Dimensions;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.session.UserInfoManager;
import app.util.AppUtils;
import app.event.VipEvent;
import p.a.a.c;

public class OrderCallback extends ApiObserver {
    public final j_2 product;

    public final ProductMapper mapper;

    public OrderCallback(ProductMapper mapper, j_2 product) {
        this.mapper = mapper;
        this.product = product;
    }

    @Override
    public void onFailure(int reason, String message) {
        AppUtils.showToast(R.string.update_order_failed);
    }

    @Override
    public void onSuccess3(Object o) {


        ResponsesBean responseBody = (ResponsesBean) o;

        // Any other width leaves the purchase unconsumed and shows nothing.
        if (((Dimensions) responseBody.data).width == 1) {
            mapper.manager.billingManager.consume(product);
            UserInfoManager.getInstance().clear();
            c.c().f(new VipEvent());
            AppUtils.showToast(R.string.google_inapp_success);
        }
    }
}
