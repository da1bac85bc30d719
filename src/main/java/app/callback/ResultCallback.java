/*
 * Receives one request outcome: the data on success, or an error code and a message.
 */
package app.callback;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(int errorCode, String message);
}
