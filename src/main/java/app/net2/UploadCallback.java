package app.net2;

/**
 * Result callback for uploads, fed by UploadObserver with the raw response text.
 */
public interface UploadCallback {
    void onSuccess(String bean);

    void onFailure();
}
