package app.main.core.shared.login.presenter;

import app.mvp.presenter.PresenterBinder;

public interface UpdateAvatarView extends PresenterBinder<UpdateAvatarPresenter> {

    void hideLoading();

    /**
     * Called once the avatar is uploaded, to finish the sign-up with the user's data.
     */
    void submitUserInfo();

    void navigateToMain();

    void onServerError();

    void onNetworkError();
}
