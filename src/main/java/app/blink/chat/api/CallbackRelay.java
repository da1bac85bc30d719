/*
 * Forwards each callback event to whichever RequestCallback2 is registered in
 * ServiceLocator.callbacks under this tag and key at that moment, looking it up afresh for
 * onStart, onSuccess and onFailed alike.
 */
package app.blink.chat.api;

import app.core.RequestCallback2;
import app.core.ServiceLocator;

import java.util.HashMap;

/**
 * Hands a result on to the callback registered in service.callbacks under tag and key. A
 * callback removed meanwhile (its screen was closed) gets nothing.
 */
public class CallbackRelay implements RequestCallback2 {
    public final ServiceLocator service;
    public final RequestCallback2 callback;
    public final String tag;
    public final Object key;

    public CallbackRelay(ServiceLocator service, RequestCallback2 callback, String tag, Object key) {
        this.service = service;
        this.callback = callback;
        this.tag = tag;
        this.key = key;
    }

    /**
     * Returns null when the tag has no map or the key has no callback. Because the lookup repeats
     * per event, a callback removed between onStart and onSuccess receives onStart but not the
     * result.
     */
    private RequestCallback2 target() {
        HashMap<Object, RequestCallback2> callbacks = service.callbacks.get(tag);
        return callbacks == null ? null : callbacks.get(key);
    }

    @Override
    public void onStart() {
        RequestCallback2 target = target();
        if (target != null) {
            target.onStart();
        }
    }

    @Override
    public void onSuccess(Object result) {
        RequestCallback2 target = target();
        if (target != null) {
            target.onSuccess(result);
        }
    }

    @Override
    public void onFailed(int code, String errorMsg) {
        RequestCallback2 target = target();
        if (target != null) {
            target.onFailed(code, errorMsg);
        }
    }
}
