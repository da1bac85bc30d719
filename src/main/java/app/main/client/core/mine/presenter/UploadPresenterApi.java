/*
 * Presenter contract for paging the photo list from an UploadRequest and uploading one photo as a
 * multipart body.
 */
package app.main.client.core.mine.presenter;

import app.api.model.request.UploadRequest;
import app.mvp.presenter.Releasable;

import okhttp3.MultipartBody;

public interface UploadPresenterApi extends Releasable {
    void getPhotos(UploadRequest request);

    void uploadPhoto(MultipartBody body);
}
