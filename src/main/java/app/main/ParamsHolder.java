package app.main;

import app.call.util.DownloadManager;
import sdk.api.ParamsBox;

/**
 * Keeps a ParamsBox as a DownloadManager.DownloadListener. The RequestManager argument is not
 * stored.
 */
public class ParamsHolder implements DownloadManager.DownloadListener {
    public final ParamsBox callback;

    public ParamsHolder(RequestManager requestManager, ParamsBox paramsBox) {
        this.callback = paramsBox;
    }
}
