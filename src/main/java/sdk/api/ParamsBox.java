package sdk.api;

/**
 * Progress and outcome of a download (DownloadThread).
 */
public interface ParamsBox {
    void onDownloadProgress(int progress);

    void onDownloadSuccess(String path);

    void onDownloadFailed();
}
