/*
 * Page-side callback that receives whether the certificate upload succeeded.
 */
package app.video.presenter;

import app.mvp.presenter.PresenterBinder;

public interface CertificateUploadPage extends PresenterBinder<CertificateUploadView> {
    void onUploadResult(boolean isSuccess);
}
