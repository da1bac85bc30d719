/*
 * Adapts an ApiObserver to a RequestCallback2. Failures pass through with their code and message,
 * and successes hand over only the envelope's data field.
 */
package app.main;

import app.model.response.ResponsesBean;
import app.net2.ApiObserver;

import app.core.RequestCallback2;

/**
 * Passes the result straight to the given callback, unwrapping the response body.
 */
public class DirectCallback extends ApiObserver {

    public final RequestCallback2 callback;

    public DirectCallback(RequestManager instance, RequestCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String msg) {
        callback.onFailed(code, msg);
    }

    @Override
    public void onSuccess3(Object data) {
        // The cast assumes the observer always receives ResponsesBean values.
        ResponsesBean<?> resp = (ResponsesBean<?>) data;
        callback.onSuccess(resp.data);
    }
}
