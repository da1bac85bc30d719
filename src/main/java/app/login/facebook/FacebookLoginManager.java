package app.login.facebook;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;

public class FacebookLoginManager {
    public static class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first loaded.
         */
        public static FacebookLoginManager instance = new FacebookLoginManager();
    }

    public List<String> permissions = Arrays.asList("public_profile", "user_gender");
    public CallbackManager loginManager;

    public void login(FacebookLoginCallback callback) {
        // Each call makes a new CallbackManager and registers another listener on the shared
        // LoginManager.
        loginManager = new CallbackManagerImpl();
        LoginManager.getInstance()
                .registerCallback(loginManager, new FacebookLoginListener(callback));
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }
}
