/*
 * Adapts the Facebook SDK's untyped FacebookCallback to a FacebookLoginCallback. Each success is
 * cast to LoginResult and passed on only when a listener is set. Errors and null results are also
 * reported through Tools.logError.
 */
package app.login.facebook;

import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import common.util.Tools;

public class FacebookLoginListener implements FacebookCallback {
    public FacebookLoginCallback listener;

    public FacebookLoginListener(FacebookLoginCallback callback) {
        listener = callback;
    }

    @Override
    public void onSuccess(Object loginResult) {
        // The raw callback is untyped, so the result is cast; a null result reaches no listener
        // and is only logged, with code 1009.
        LoginResult result = (LoginResult) loginResult;
        if (result != null) {
            if (listener != null) {
                listener.onLoginSuccess(result);
            }
        } else {
            Tools.logError("EntranceActivity", "facebookLogin", 1009, "loginResult null");
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
            // Clears the SDK's login state after the listener hears the cancel; this step is
            // skipped when no listener is set.
            LoginManager.getInstance().logOut();
        }
    }

    @Override
    public void onError(FacebookException error) {
        if (listener != null) {
            listener.onError(error);
        }
        // The error is logged whether or not a listener exists; a null error or an empty toString
        // is logged as an empty string.
        Tools.logError("EntranceActivity", "facebookLogin", 1010, error != null
                && !TextUtils.isEmpty(error.toString()) ? error.toString() : "");
    }
}
