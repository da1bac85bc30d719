package app.main;

import app.net2.ApiObserver;

import java.util.HashMap;

/**
 * Base for callbacks that register themselves in the request manager's pending map
 * when created.
 */
public abstract class KeyedCallbackBase<T> extends ApiObserver<T> {

    public KeyedCallbackBase(String identifier) {
        RequestManager instance = RequestManager.SingletonHolder.instance;
        HashMap<Object, KeyedCallbackBase> callbacks = instance.pendingRequests.get(identifier);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            // pendingRequests[identifier] = inner
            instance.pendingRequests.put(identifier, callbacks);
        }
        // inner[new tag] = this
        callbacks.put(new Object(), this);
    }
}
