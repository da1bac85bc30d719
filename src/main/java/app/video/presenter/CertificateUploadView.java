package app.video.presenter;

import java.util.Map;

import n.h0;

import app.mvp.presenter.Releasable;

public interface CertificateUploadView extends Releasable {
    /**
     * Starts the upload; the outcome arrives through CertificateUploadPage.onUploadResult.
     */
    void uploadCertificate(Map<String, h0> params, h0 request);
}
