/*
 * Passes a response to the callback found in manager.callbacks by tag key and per-call token. The
 * callback is resolved when the response arrives, not at construction. If the outer map, the tag
 * entry or the token entry is missing, the outcome is silently discarded.
 */
package app.main;

import app.model.response.ResponsesBean;

public class MapCallbackRelayAlt extends KeyedCallbackBase {
    public final RequestManager manager;
    public final String key;
    public final Object token;

    public MapCallbackRelayAlt(RequestManager manager, String tag, String key, Object token) {
        super(tag);
        this.manager = manager;
        this.key = key;
        this.token = token;
    }

    @Override
    public void onFailure(int code, String reason) {
        // The chain of null checks guards against a tag or token that has no registered callback.
        if (manager.callbacks != null && manager.callbacks.get(key) != null && manager.callbacks.get(key).get(token) != null)
            manager.callbacks.get(key).get(token).onFailed(code, reason);
    }

    @Override
    public void onSuccess3(Object result){
        // The cast assumes the observer always delivers a ResponsesBean; bean.data is forwarded
        // without a type check.
        ResponsesBean bean = (ResponsesBean) result;
        if (manager.callbacks != null && manager.callbacks.get(key) != null && manager.callbacks.get(key).get(token) != null)
            manager.callbacks.get(key).get(token).onSuccess(bean.data);
    }
}
