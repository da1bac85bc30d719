/*
 * Presenter for the certificate upload. It sends the multipart request through VideoApiHolder and
 * reports only a success flag to the CertificateUploadPage it was built with.
 */
package app.video.presenter;

import app.mvp.presenter.ViewPresenter;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.video.api.VideoApiHolder;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

public class CertificatePresenterImpl extends ViewPresenter<CertificateUploadPage> implements CertificateUploadView {

    public CertificatePresenterImpl(CertificateUploadPage view) {
        super(view);
    }

    @Override
    public void uploadCertificate(Map<String, RequestBody> params, RequestBody request) {
        Flowable<ResponsesBean> call = VideoApiHolder.INSTANCE.api
                .uploadCertificate(params, request);
        ApiObserver<ResponsesBean> callback = new ApiObserver<ResponsesBean>() {
            @Override
            public void onSuccess3(ResponsesBean response) {
                view.onUploadResult(true);
            }

            @Override
            public void onFailure(int code, String message) {
                // The error code and message are dropped, so the page only sees false.
                view.onUploadResult(false);
            }
        };
        call.subscribe(callback);
        // The same observer that was subscribed is handed to the base class's addDisposable.
        addDisposable(callback);
    }
}
