package app.video.presenter;

import app.mvp.presenter.ViewPresenter;
import app.model.response.ResponsesBean;
import app.net2.ApiObserver;
import app.video.api.VideoApiHolder;

import java.util.Map;

import n.h0;

public class CertificatePresenterImpl extends ViewPresenter<CertificateUploadPage> implements CertificateUploadView {

    public CertificatePresenterImpl(CertificateUploadPage view) {
        super(view);
    }

    @Override
    public void uploadCertificate(Map<String, h0> params, h0 request) {
        j.b.b<ResponsesBean> call = VideoApiHolder.INSTANCE.api
                .uploadCertificate(params, request);
        // Both outcomes collapse to a boolean, so the failure code and message never reach the
        // page.
        ApiObserver<ResponsesBean> callback = new ApiObserver<ResponsesBean>() {
            @Override
            public void onSuccess(ResponsesBean response) {
                view.onUploadResult(true);
            }

            @Override
            public void onFailure(int code, String message) {
                view.onUploadResult(false);
            }
        };
        call.a(callback);
        // The callback is tracked by the presenter, so it can be disposed together with it.
        addDisposable(callback);
    }
}
