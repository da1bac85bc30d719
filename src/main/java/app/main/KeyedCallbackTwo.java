package app.main;

import app.model.response.ResponsesBean;

/**
 * Forwards the result to the callback that the request manager holds under this
 * callback's key and tag, if there is one.
 */
@SuppressWarnings("ALL")
public class KeyedCallbackTwo extends KeyedCallbackBase {

    public final RequestManager owner;
    public final String key;
    public final Object tag;

    public KeyedCallbackTwo(RequestManager owner, String category, String key, Object tag) {
        super(category);
        this.owner = owner;
        this.key = key;
        this.tag = tag;
    }

    @Override
    public void onFailure(int code, String msg) {
        // callbacks[key][tag].onFailed(code, msg)
        if (owner.callbacks != null
                && owner.callbacks.get(key) != null
                && owner.callbacks.get(key).get(tag) != null) {
            owner.callbacks.get(key).get(tag).onFailed(code, msg);
        }
    }

    @Override
    public void onSuccess3(Object data) {
        ResponsesBean resp = (ResponsesBean) data;
        // callbacks[key][tag].onSuccess(resp.c)
        if (owner.callbacks != null
                && owner.callbacks.get(key) != null
                && owner.callbacks.get(key).get(tag) != null) {
            owner.callbacks.get(key).get(tag).onSuccess(resp.c);
        }
    }
}
