/*
 * Runs two independent requests through ApiClient's api. getPhotos sends an UploadRequest to
 * fetchItems and delivers the list of IndexedLabel items. uploadPhoto posts a multipart body to
 * uploadImage and delivers the single item the server returns. Each observer is registered with
 * addDisposable, and results reach UploadView only while view is non-null.
 */
package app.main.client.core.mine.presenter;

import app.api.model.request.UploadRequest;
import app.api.service.ApiClient;
import app.model.response.IndexedLabel;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Pages through the own photo album and uploads new photos to it.
 */
public class UploadPresenter extends ViewPresenter<UploadView> implements UploadPresenterApi {
    public UploadPresenter(UploadView view) {
        super(view);
    }

    @Override
    public void getPhotos(UploadRequest request) {
        ApiObserver<ResponsesBean<List<IndexedLabel>>> observer = new ApiObserver<ResponsesBean<List<IndexedLabel>>>() {
            @Override
            public void onSuccess3(ResponsesBean<List<IndexedLabel>> response) {
                if (view != null) {
                    // The list is passed on as is, without a null check on data.
                    view.onPhotosLoaded(response.data);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (view != null) {
                    // errCode and msg are discarded, so the view cannot tell failure causes apart.
                    view.onPhotosFailed();
                }
            }
        };
        ApiClient.INSTANCE.api.fetchItems(request).subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void uploadPhoto(MultipartBody body) {
        ApiObserver<ResponsesBean<IndexedLabel>> observer = new ApiObserver<ResponsesBean<IndexedLabel>>() {
            @Override
            public void onSuccess3(ResponsesBean<IndexedLabel> response) {
                if (view != null) {
                    // Only response.data reaches the view; the rest of the ResponsesBean is
                    // dropped.
                    view.onPhotoUploaded(response.data);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (view != null) {
                    // As with a failed list load, no code or message reaches the view.
                    view.onUploadFailed();
                }
            }
        };
        ApiClient.INSTANCE.api.uploadImage(body).subscribe(observer);
        addDisposable(observer);
    }
}
