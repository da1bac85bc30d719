/*
 * Presenter contract for the sign-up's last steps: uploading the avatar, then the IM login that
 * stores the user's Options.
 */
package app.main.core.shared.login.presenter;

import app.model.response.Options;
import app.mvp.presenter.Releasable;

import okhttp3.MultipartBody;

public interface UpdateAvatarPresenter extends Releasable {

    void uploadAvatarFile(MultipartBody body);

    void submitUserInfo(Options userData);
}
