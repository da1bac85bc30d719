// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): the result of an asynchronous SDK call.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    /**
     * @param code the SDK's error code, for example 302 for a wrong account or token
     */
    void onFailed(int code);

    void onException(Throwable exception);
}
