/*
 * Observer for PollTask's rank-coin request: a success casts the data to ResponsesBean, and a
 * failure is accepted without further action.
 */
package app.call.util;

import app.model.response.ResponsesBean;
import app.net2.ApiObserver;

public class SimpleCallback extends ApiObserver {
    public SimpleCallback(TimerController rankCoinController) {
    }

    @Override
    public void onSuccess3(Object data) {
        ResponsesBean bean = (ResponsesBean) data;

    }

    @Override
    public void onFailure(int code, String message) {

    }
}
