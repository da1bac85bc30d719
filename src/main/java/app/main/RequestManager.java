/*
 * Issues network requests and routes their results to RequestCallback2 listeners. fetchItems calls
 * its callback directly. sendGift and checkStatus instead register the callback in the
 * tag-then-token map, and their subscribers look it up there when the response arrives.
 * SingletonHolder supplies one shared instance, so that map is shared state across every caller
 * that uses the singleton.
 */
package app.main;

import app.api.service.ApiClient;
import app.api.model.request.StringRequest;
import app.model.response.ResponsesBean;
import remote.api.RequestFactory;
import app.core.RequestCallback2;
import app.core.RequestService;
import common.model.ChatTarget;
import common.model.request.ChatTargetRequest;
import common.model.request.GiftSendResult;
import common.model.request.SendGiftRequest;

import java.util.HashMap;
import java.util.List;

public class RequestManager implements RequestService {
    public final HashMap<String, HashMap<Object, KeyedCallbackBase>> pendingRequests = new HashMap<>();
    /**
     * Maps each tag to per-call tokens, and each token to its caller's callback. Nothing in this
     * class removes entries, so a registered callback stays reachable after its request completes.
     */
    public HashMap<String, HashMap<Object, RequestCallback2>> callbacks = new HashMap<>();



    /**
     * Calls onStart before subscribing, then passes failures and the unchecked List cast of
     * bean.data straight to callback, without using the callbacks map.
     */
    public void fetchItems(final String tag, List<String> items, final RequestCallback2<List<ChatTarget>> callback) {
        ChatTargetRequest request = new ChatTargetRequest(items);
        callback.onStart();
        RequestFactory.queryItems(request).subscribe(new KeyedCallbackBase(tag) {

            @Override
            public void onFailure(int code, String reason) {
                callback.onFailed(code, reason);
            }

            @Override
            public void onSuccess3(Object r) {
                ResponsesBean bean = (ResponsesBean) r;
                callback.onSuccess((List<ChatTarget>) bean.data);
            }
        });
    }

    /**
     * The instance is created when SingletonHolder is first initialized, which Java class loading
     * makes happen once.
     */
    public static class SingletonHolder {
        public static final RequestManager instance = new RequestManager();


    }

    public void sendGift(String tag, SendGiftRequest request, final RequestCallback2<GiftSendResult> callback) {
        final String key = tag;
        // A new Object per call gives each request its own identity key. Two sendGift calls with
        // the same tag therefore get separate entries instead of overwriting each other.
        final Object token = new Object();
        // Creates the per-tag map on first use of a tag, so later calls with the same tag add
        // tokens to the existing map.
        HashMap<Object, RequestCallback2> map = callbacks.get(key);
        if (map == null) {
            map = new HashMap<>();
            callbacks.put(key, map);
        }

        map.put(token, callback);

        // onStart runs after registration and before the request is subscribed, so the callback is
        // findable by the time any response arrives.
        callback.onStart();
        RequestFactory.sendGift(request).subscribe(new KeyedCallbackBase(tag) {
            @Override
            public void onFailure(int code, String reason) {
                // The callback is re-fetched by key and token at response time rather than
                // captured directly.
                if (callbacks != null && callbacks.get(key) != null && callbacks.get(key).get(token) != null)
                    callbacks.get(key).get(token).onFailed(code, reason);
            }

            @Override
            public void onSuccess3(Object result) {
                ResponsesBean bean = (ResponsesBean) result;
                if (callbacks != null && callbacks.get(key) != null && callbacks.get(key).get(token) != null)
                    callbacks.get(key).get(token).onSuccess(bean.data);
            }
        });
    }

    /**
     * Registers by tag and token like sendGift, but does not call onStart.
     */
    public void checkStatus(final String tag, String body, final RequestCallback2<Boolean> callback) {
        final String key = tag;
        // token is effectively final, which lets the anonymous subscriber below capture it.
        Object token = new Object();
        HashMap<Object, RequestCallback2> map = callbacks.get(key);
        if (map == null) {
            map = new HashMap<>();
            callbacks.put(key, map);
        }

        map.put(token, callback);
        // The subscriber's tag is key, which is the caller's tag, matching the map entry used for
        // lookup.
        ApiClient.INSTANCE.api.checkPayStatus(new StringRequest(body)).subscribe(new KeyedCallbackBase(key) {
            @Override
            public void onFailure(int code, String reason) {
                if (callbacks != null && callbacks.get(key) != null && callbacks.get(key).get(token) != null)
                    callbacks.get(key).get(token).onFailed(code, reason);
            }

            @Override
            public void onSuccess3(Object result) {
                ResponsesBean bean = (ResponsesBean) result;
                // bean.data is handed on unchecked, although the callback is declared for Boolean
                // results.
                if (callbacks != null && callbacks.get(key) != null && callbacks.get(key).get(token) != null)
                    callbacks.get(key).get(token).onSuccess(bean.data);
            }
        });
    }
}
