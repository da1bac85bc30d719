/*
 * Wraps the Facebook SDK LoginManager behind a lazily created singleton. login registers a fresh
 * CallbackManager with a FacebookLoginListener around the caller's callback. performLoginFacebook
 * then starts the login with the read permissions, and onDestroy unregisters that manager. login
 * registers the listener, so it has to run before performLoginFacebook for the result to reach the
 * caller.
 */
package app.login.facebook;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

public class FacebookLoginManager {
    /**
     * Holder idiom: the JVM creates the instance only when getInstance first loads this nested
     * class.
     */
    public static class InstanceHolder {
        public static FacebookLoginManager instance = new FacebookLoginManager();
    }

    public List<String> permissions = Arrays.asList("public_profile", "user_gender");
    public CallbackManager callbackManager;

    public static FacebookLoginManager getInstance() {
        return InstanceHolder.instance;
    }

    public void login(FacebookLoginCallback callback) {
        // Each call replaces the stored manager, so onDestroy unregisters only the most recent
        // one.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance()
                .registerCallback(callbackManager, new FacebookLoginListener(callback));
    }

    public void performLoginFacebook(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    public void onDestroy() {
        if (callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(callbackManager);
            // Nulling the field turns a second onDestroy into a no-op.
            callbackManager = null;
        }
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }
}
