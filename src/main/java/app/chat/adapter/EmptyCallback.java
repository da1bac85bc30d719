/*
 * A RequestCallback<Void> that ignores success, failure and exceptions alike; the constructor's
 * argument is not kept.
 */
package app.chat.adapter;

import com.netease.nimlib.sdk.RequestCallback;

public class EmptyCallback implements RequestCallback<Void> {

    public EmptyCallback(MessageAdapter activity) {
    }

    @Override
    public void onSuccess(Void aVoid) {
    }

    @Override
    public void onException(Throwable throwable) {
    }

    @Override
    public void onFailed(int i) {
    }
}
