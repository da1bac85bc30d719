/*
 * Relays a request's outcome to whichever callback is registered in manager.callbacks under key
 * and token, the same lookup that sendGift and checkStatus perform. The lookup happens when the
 * response arrives, so if nothing is registered under key and token at that moment, the result is
 * dropped.
 */
package app.main;

import app.model.response.ResponsesBean;

public class MapCallbackRelay extends KeyedCallbackBase {
    public final RequestManager manager;
    public final String key;
    public final Object token;

    public MapCallbackRelay(RequestManager manager, String tag, String key, Object token) {
        super(tag);
        this.manager = manager;
        this.key = key;
        this.token = token;
    }

    @Override
    public void onFailure(int code, String reason) {
        // Each level of the lookup is null-checked, so a missing map, tag or token means no
        // callback is called.
        if (manager.callbacks != null && manager.callbacks.get(key) != null && manager.callbacks.get(key).get(token) != null)
            manager.callbacks.get(key).get(token).onFailed(code, reason);
    }

    @Override
    public void onSuccess3(Object result){
        // Throws ClassCastException if the observer delivers anything other than a ResponsesBean.
        ResponsesBean bean = (ResponsesBean) result;
        if (manager.callbacks != null && manager.callbacks.get(key) != null && manager.callbacks.get(key).get(token) != null)
            manager.callbacks.get(key).get(token).onSuccess(bean.data);
    }
}
