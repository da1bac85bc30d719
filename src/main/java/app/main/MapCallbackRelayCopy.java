/*
 * Delivers failure codes and success data to the RequestCallback2 stored in manager.callbacks
 * under key and then token. The lookup happens when the callback fires, and the result is dropped
 * if any step of it finds nothing.
 */
package app.main;

import app.model.response.ResponsesBean;

public class MapCallbackRelayCopy extends KeyedCallbackBase {
    public final RequestManager manager;
    public final String key;
    public final Object token;

    public MapCallbackRelayCopy(RequestManager manager, String tag, String key, Object token) {
        super(tag);
        this.manager = manager;
        this.key = key;
        this.token = token;
    }

    @Override
    public void onFailure(int code, String reason) {
        // The failure is forwarded only when the whole key-then-token path resolves to a non-null
        // callback.
        if (manager.callbacks != null && manager.callbacks.get(key) != null && manager.callbacks.get(key).get(token) != null)
            manager.callbacks.get(key).get(token).onFailed(code, reason);
    }

    @Override
    public void onSuccess3(Object result){
        // bean.data goes to onSuccess as a raw Object, so the receiver must expect whatever type
        // the request produced.
        ResponsesBean bean = (ResponsesBean) result;
        if (manager.callbacks != null && manager.callbacks.get(key) != null && manager.callbacks.get(key).get(token) != null)
            manager.callbacks.get(key).get(token).onSuccess(bean.data);
    }
}
