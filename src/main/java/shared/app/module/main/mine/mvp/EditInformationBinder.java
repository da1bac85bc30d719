/*
 * Presenter for the profile edit screen, with two independent calls. Each call first tells the
 * view that loading has started. It then subscribes an ApiObserver to the API call and registers
 * that observer with addDisposable. The observer reports success or failure back to the view.
 */
package shared.app.module.main.mine.mvp;

import app.api.service.ApiClient;
import app.model.response.ArticleDetail;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net2.ApiObserver;

import okhttp3.MultipartBody;

/**
 * Uploads a new avatar and saves the edited nickname and signature; each reports its own result.
 */
public class EditInformationBinder extends ViewPresenter<EditInformationView> implements EditInformationPresenter {
    public EditInformationBinder(EditInformationView view) {
        super(view);
    }

    @Override
    public void uploadAvatar(MultipartBody body) {
        view.onLoadingStart();
        // Both callbacks check view for null again, because they run only when the upload's reply
        // arrives.
        ApiObserver<ResponsesBean> observer = new ApiObserver<ResponsesBean>() {
            @Override
            public void onSuccess3(ResponsesBean response) {
                if (view != null) {
                    view.onAvatarUploadResult(true);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // The failure's code and message are dropped here, so the view learns only that
                // the upload failed.
                if (view != null) {
                    view.onAvatarUploadResult(false);
                }
            }
        };
        ApiClient.INSTANCE.api.uploadIcon(body).subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void updateInfo(ArticleDetail info) {
        view.onLoadingStart();
        ApiObserver<ResponsesBean> observer = new ApiObserver<ResponsesBean>() {
            @Override
            public void onSuccess3(ResponsesBean response) {
                if (view != null) {
                    view.onInfoSaveResult(true, 0);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (view != null) {
                    view.onInfoSaveResult(false, errCode);
                }
            }
        };
        // The edited details go through submitSignIn. Success reports error code 0, and a failure
        // passes the server's errCode on so the view can tell causes apart.
        ApiClient.INSTANCE.api.submitSignIn(info).subscribe(observer);
        addDisposable(observer);
    }
}
