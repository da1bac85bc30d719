package app.core;

/**
 * Result of a request made through the chat service: onStart before it is sent, then onSuccess
 * with the data or onFailed with the server's code and message.
 */
public interface RequestCallback2<T> {

    void onStart();

    void onSuccess(T result);

    void onFailed(int code, String message);
}
