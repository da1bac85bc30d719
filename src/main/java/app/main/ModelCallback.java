/*
 * Adapts an ApiObserver to a RequestCallback2. Failures pass through with their code and reason,
 * and on success ResponsesBean.data is cast to ModelResult. callback is called directly, so it
 * must be non-null.
 */
package app.main;

import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import sdk.api.RequestCallback2;
import sdk.model.info.ModelResult;

public class ModelCallback extends ApiObserver {
    public final RequestCallback2 callback;

    public ModelCallback(RequestManager requestManager, RequestCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String reason) {
        callback.onFailed(code, reason);
    }

    @Override
    public void onSuccess3(Object result) {
        ResponsesBean bean = (ResponsesBean) result;
        // A null data casts without error, while a data value of another type throws
        // ClassCastException.
        callback.onSuccess((ModelResult) bean.data);
    }
}
