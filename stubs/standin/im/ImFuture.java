// Part of the NetEase IM stand-in (com.netease.nimlib, not served here): a result that is known when the
// call returns and is handed to the callback as soon as one is set.
package standin.im;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

public class ImFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int failCode;

    private ImFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    public static <T> ImFuture<T> success(T result) {
        return new ImFuture<>(result, 0);
    }

    public static <T> ImFuture<T> failure(int code) {
        return new ImFuture<>(null, code);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (failCode == 0) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(failCode);
        }
    }

    @Override
    public boolean abort() {
        return false;
    }
}
