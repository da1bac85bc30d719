/*
 * Observer for a token request. It finds its TokenCallback in the manager's tokenCallbacks by key
 * and tag, takes it out and reports the outcome once; if the key was cleared first, nothing is
 * reported.
 */
package app.session;

import app.model.response.ResponsesBean;
import app.net2.ApiObserver;

public class TokenRequestCallback extends ApiObserver<ResponsesBean<Object>> {

    public final RequestManager manager;
    public final String key;
    public final Object tag;
    public final String token;

    public TokenRequestCallback(RequestManager manager, String key, Object tag, String token) {
        this.manager = manager;
        this.key = key;
        this.tag = tag;
        this.token = token;
    }

    @Override
    public void onSuccess3(ResponsesBean<Object> result) {
        RequestManager.TokenCallback callback = RequestManager.takeCallback(manager.tokenCallbacks, key, tag);
        if (callback != null) {
            // The token given to the constructor is passed on; the reply body is not read.
            callback.onSuccess(token);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        RequestManager.TokenCallback callback = RequestManager.takeCallback(manager.tokenCallbacks, key, tag);
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
