package app.main;

import app.model.response.ResponsesBean;
import app.core.RequestCallback2;
import common.model.ChatTarget;

import java.util.List;

/**
 * Forwards failures unchanged and casts success data to the list of chat targets, as
 * RequestManager.fetchItems does. callback must be non-null because both paths call it directly.
 */
public class HandlerCallback extends KeyedCallbackBase {
    public final RequestCallback2 callback;

    public HandlerCallback(RequestManager requestManager, String tag, RequestCallback2 callback) {
        super(tag);
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String reason) {
        callback.onFailed(code, reason);
    }

    @Override
    public void onSuccess3(Object result) {
        ResponsesBean bean = (ResponsesBean) result;
        callback.onSuccess((List<ChatTarget>) bean.data);
    }
}
