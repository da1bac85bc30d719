/*
 * Receives the outcome of a Facebook login: a result, an error, or a cancel.
 */
package app.login.facebook;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public interface FacebookLoginCallback {

    void onLoginSuccess(LoginResult result);

    void onError(FacebookException error);

    void onCancel();
}
