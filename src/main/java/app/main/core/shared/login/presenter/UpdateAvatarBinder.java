/*
 * uploadAvatarFile posts the avatar through LoginApi and, on success, hands control to the view's
 * submitUserInfo. submitUserInfo(Options) logs in to IM through ImHelper.login, stores the login
 * with saveLoginWithoutPassword, and navigates to main. An upload failure ends in onServerError,
 * and an IM failure ends in onNetworkError through onImLoginFailed.
 */
package app.main.core.shared.login.presenter;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import app.im.ImHelper;
import app.model.response.Options;
import app.model.response.ResponsesBean;
import app.mvp.presenter.ViewPresenter;
import app.net.api.LoginApi;
import app.net2.ApiObserver;
import app.user.UserManager;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;

/**
 * Uploads the chosen avatar, then finishes the sign-up: IM login with the signed-up user's account
 * and IM token, and the login stored once IM accepts it.
 */
public class UpdateAvatarBinder extends ViewPresenter<UpdateAvatarView> implements UpdateAvatarPresenter {

    public UpdateAvatarBinder(UpdateAvatarView view) {
        super(view);
    }

    @Override
    public void uploadAvatarFile(MultipartBody body) {
        Flowable<ResponsesBean> call = LoginApi.uploadAvatar(body);
        ApiObserver<ResponsesBean> observer = new ApiObserver<ResponsesBean>() {
            @Override
            public void onSuccess3(ResponsesBean response) {
                // Loading is not hidden on this path; it stays up until the IM login in
                // submitUserInfo ends on either outcome.
                view.submitUserInfo();
            }

            @Override
            public void onFailure(int code, String msg) {
                // An upload failure is reported as a server error, whereas an IM login failure is
                // shown as a network error.
                view.hideLoading();
                view.onServerError();
            }
        };
        call.subscribe(observer);
        addDisposable(observer);
    }

    @Override
    public void submitUserInfo(Options userData) {
        // The account comes from userData.detail and the token from imAccessToken; a null detail
        // throws here before any login is attempted.
        ImHelper.login(userData.detail.account, userData.imAccessToken, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // The login is saved only after IM accepts it, and before navigating, so the main
                // screen finds a stored session.
                UserManager.getInstance().saveLoginWithoutPassword(userData);
                if (view != null) {
                    view.hideLoading();
                    view.navigateToMain();
                }
            }

            @Override
            public void onFailed(int code) {
                // onFailed and onException share one path, so the view cannot tell a refused login
                // from a thrown error.
                onImLoginFailed();
            }

            @Override
            public void onException(Throwable throwable) {
                onImLoginFailed();
            }
        });
    }

    public void onImLoginFailed() {
        // Hides loading before showing the error, and does nothing once the view is detached.
        if (view != null) {
            view.hideLoading();
            view.onNetworkError();
        }
    }
}
