package app.call.util;

import app.api.service.ApiClient;
import app.model.request.ParamRequest;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;

/**
 * Sends a request and routes its result to the callback stored under a tag. Callbacks stay stored
 * after delivery; only cancel(tag) removes them.
 */
public class TaggedRequester extends TaggedCache<TaggedRequester.ResponseCallback> {

    public interface ResponseCallback {
        void onSuccess();

        void onError(int code, String errMsg);
    }

    public static TaggedRequester instance;

    public static TaggedRequester getInstance() {
        if (instance == null) {
            instance = new TaggedRequester();
        }
        return instance;

    }

    public void requestPost(final String tag, String api, final ResponseCallback cb) {
        // A new Object per call is a unique key, so several requests under one tag keep separate
        // callbacks.
        final Object key = new Object();
        put(tag, key, cb);

        ApiClient.INSTANCE.api.postRequest(new ParamRequest(api)).subscribe(new ApiObserver() {
            @Override
            public void onSuccess3(Object data) {
                ResponsesBean bean = (ResponsesBean) data;
                // The callback is looked up when the response arrives rather than taken from cb.
                // If cancel(tag) ran first, nothing is called.
                ResponseCallback callback = get(tag, key);
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ResponseCallback callback = get(tag, key);
                if (null != callback) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * Same flow as requestPost, to the unfollow endpoint.
     */
    public void requestGet(final String tag, String api, final ResponseCallback cb) {
        final Object key = new Object();
        put(tag, key, cb);

        ApiClient.INSTANCE.api.getRequest(new ParamRequest(api)).subscribe(new ApiObserver() {
            @Override
            public void onSuccess3(Object data) {
                ResponsesBean bean = (ResponsesBean) data;
                ResponseCallback callback = get(tag, key);
                if (null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ResponseCallback callback = get(tag, key);
                if (null != callback) {
                    callback.onError(code, message);
                }
            }
        });
    }
}
