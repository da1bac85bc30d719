/*
 * Contract for the linked-accounts screen: load the account list, link a Facebook or Google
 * account, unlink by name.
 */
package com.app.main.android.mine.presenter;

import app.model.request.FacebookLoginRequest;
import app.model.request.GoogleLoginRequest;
import app.mvp.presenter.Releasable;

public interface UserInfoPresenter extends Releasable {
    void loadAccounts();

    void loginWithFacebook(FacebookLoginRequest request);

    void loginWithGoogle(GoogleLoginRequest request);

    void unlink(String name);
}
