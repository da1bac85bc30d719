/*
 * Callbacks for the edit screen: loading started, then the avatar upload or save result.
 */
package shared.app.module.main.mine.mvp;

import app.mvp.presenter.PresenterBinder;

public interface EditInformationView extends PresenterBinder {
    void onLoadingStart();

    void onAvatarUploadResult(boolean success);

    void onInfoSaveResult(boolean success, int errorCode);
}
