/*
 * Declares the presenter's Google and Facebook sign-in entry points, each taking its own request
 * type, on top of Releasable.
 */
package app.login.presenter;

import app.model.request.FacebookLoginRequest;
import app.model.request.GoogleLoginRequest;
import app.mvp.presenter.Releasable;

public interface LoginPresenter extends Releasable {
    void loginWithGoogle(GoogleLoginRequest post);

    void loginWithFacebook(FacebookLoginRequest post);

}
