/*
 * Callbacks for the photo list load and the single photo upload, each with its own failure
 * callback that takes no arguments.
 */
package app.main.client.core.mine.presenter;

import app.model.response.IndexedLabel;
import app.mvp.presenter.PresenterBinder;

import java.util.List;

public interface UploadView extends PresenterBinder {
    void onPhotosLoaded(List<IndexedLabel> result);

    void onPhotosFailed();

    void onPhotoUploaded(IndexedLabel item);

    void onUploadFailed();
}
