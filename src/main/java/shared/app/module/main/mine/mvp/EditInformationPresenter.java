/*
 * Contract for the profile edit presenter: upload an avatar multipart body, and save edited
 * details.
 */
package shared.app.module.main.mine.mvp;

import app.model.response.ArticleDetail;
import app.mvp.presenter.Releasable;

import okhttp3.MultipartBody;

public interface EditInformationPresenter extends Releasable {
    void uploadAvatar(MultipartBody body);

    void updateInfo(ArticleDetail info);
}
