/*
 * Contract for starting a certificate upload, and Releasable like VideoListPresenter.
 */
package app.video.presenter;

import java.util.Map;

import okhttp3.RequestBody;

import app.mvp.presenter.Releasable;

public interface CertificateUploadView extends Releasable {
    void uploadCertificate(Map<String, RequestBody> params, RequestBody request);
}
