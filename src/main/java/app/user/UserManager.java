/*
 * Persists the signed-in user's session in the default PreferenceStore and reads it back, using
 * fixed keys shared by the getters and setters. A lazily created singleton gives one access point,
 * while all state lives in preferences rather than in fields. The three login savers write the
 * same keys from an Options object and differ only in password handling. saveLogin stores the
 * password, updateLogin keeps the old one unless clearPassword is set, and
 * saveLoginWithoutPassword always blanks it. The profile is also kept as Gson JSON under userInfo.
 */
package app.user;

import app.model.response.ArticleDetail;
import app.model.response.Options;
import app.session.GsonProvider;
import app.session.PreferenceStore;

/**
 * Stores the logged-in user's session data and profile in preferences.
 */
public class UserManager {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile UserManager instance;

    public static UserManager getInstance() {
        // The unlocked check skips synchronization once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public String getAccessToken() {
        // Returns an empty string when the key is absent.
        return PreferenceStore.getDefault().preferences.getString("accessToken", "");
    }

    /**
     * An alias for getAccessToken; both read the same key.
     */
    public String getToken() {
        return getAccessToken();
    }

    public void savaToken(String token) {
        PreferenceStore.getDefault().preferences.edit().putString("accessToken", token).apply();
    }

    public boolean hasSetPwb() {
        // Defaults to false until one of the login savers writes has_password.
        return PreferenceStore.getDefault().preferences.getBoolean("has_password", false);
    }

    public String getAccount() {
        return PreferenceStore.getDefault().preferences.getString("account", "");
    }

    /**
     * Holds whatever the last login saver stored, or an empty string after clearPassword or
     * saveLoginWithoutPassword.
     */
    public String getPassword() {
        return PreferenceStore.getDefault().preferences.getString("password", "");
    }

    public void clearPassword() {
        PreferenceStore.getDefault().preferences.edit().putString("password", "").apply();
    }

    public ArticleDetail getUserInfo() {
        // When nothing is stored, the empty default reaches Gson, which returns null for empty
        // input.
        String userInfo = PreferenceStore.getDefault().preferences.getString("userInfo", "");
        if (userInfo != null) {
            return GsonProvider.gson.fromJson(userInfo, ArticleDetail.class);
        }
        return null;
    }

    public void saveUserInfo(ArticleDetail userInfo) {
        // A null profile is ignored, and the previous JSON stays in place.
        if (userInfo != null) {
            String string = GsonProvider.gson.toJson(userInfo);
            PreferenceStore.getDefault().preferences.edit().putString("userInfo", string).apply();
        }
    }

    public void saveLogin(Options options) {
        // Each write opens its own editor and applies asynchronously, so the keys are not saved as
        // one atomic batch. options.detail must be non-null, or the later lines throw part-way
        // through.
        PreferenceStore.getDefault().preferences.edit().putString("accessToken", options.accessToken).apply();
        PreferenceStore.getDefault().preferences.edit().putString("imAccessToken", options.imAccessToken).apply();

        PreferenceStore.getDefault().preferences.edit().putString("account", options.detail.account).apply();
        PreferenceStore.getDefault().preferences.edit().putString("password", options.detail.password).apply();
        PreferenceStore.getDefault().preferences.edit().putInt("userId", options.detail.userId).apply();

        PreferenceStore.getDefault().preferences.edit().putString("userStringId", options.detail.userStringId).apply();
        PreferenceStore.getDefault().preferences.edit().putString("imId", options.detail.imId).apply();
        PreferenceStore.getDefault().preferences.edit().putString("country", options.detail.country).apply();
        PreferenceStore.getDefault().preferences.edit().putString("gender", options.detail.gender).apply();
        // The whole detail object is also serialized, so that getUserInfo can later parse it back.
        String userInfo = GsonProvider.gson.toJson(options.detail);
        PreferenceStore.getDefault().preferences.edit().putString("userInfo", userInfo).apply();
        PreferenceStore.getDefault().preferences.edit().putBoolean("is_complete", options.isComplete).apply();
        PreferenceStore.getDefault().preferences.edit().putBoolean("has_password", options.hasPassword).apply();
    }

    public void updateLogin(Options options) {
        PreferenceStore.getDefault().preferences.edit().putString("accessToken", options.accessToken).apply();
        PreferenceStore.getDefault().preferences.edit().putString("imAccessToken", options.imAccessToken).apply();

        PreferenceStore.getDefault().preferences.edit().putString("account", options.detail.account).apply();
        // Without clearPassword, the stored password is left untouched, unlike saveLogin, which
        // overwrites it with the new value.
        if (options.clearPassword) {
            PreferenceStore.getDefault().preferences.edit().putString("password", "").apply();
        }
        PreferenceStore.getDefault().preferences.edit().putInt("userId", options.detail.userId).apply();

        PreferenceStore.getDefault().preferences.edit().putString("userStringId", options.detail.userStringId).apply();
        PreferenceStore.getDefault().preferences.edit().putString("imId", options.detail.imId).apply();
        PreferenceStore.getDefault().preferences.edit().putString("country", options.detail.country).apply();
        PreferenceStore.getDefault().preferences.edit().putString("gender", options.detail.gender).apply();
        String userInfo = GsonProvider.gson.toJson(options.detail);
        PreferenceStore.getDefault().preferences.edit().putString("userInfo", userInfo).apply();
        PreferenceStore.getDefault().preferences.edit().putBoolean("is_complete", options.isComplete).apply();
        PreferenceStore.getDefault().preferences.edit().putBoolean("has_password", options.hasPassword).apply();
    }

    public void saveLoginWithoutPassword(Options options) {
        PreferenceStore.getDefault().preferences.edit().putString("accessToken", options.accessToken).apply();
        PreferenceStore.getDefault().preferences.edit().putString("imAccessToken", options.imAccessToken).apply();

        PreferenceStore.getDefault().preferences.edit().putString("account", options.detail.account).apply();
        // Always blanks the password, even when the detail carries one.
        PreferenceStore.getDefault().preferences.edit().putString("password", "").apply();
        PreferenceStore.getDefault().preferences.edit().putInt("userId", options.detail.userId).apply();

        PreferenceStore.getDefault().preferences.edit().putString("userStringId", options.detail.userStringId).apply();
        PreferenceStore.getDefault().preferences.edit().putString("imId", options.detail.imId).apply();
        PreferenceStore.getDefault().preferences.edit().putString("country", options.detail.country).apply();
        PreferenceStore.getDefault().preferences.edit().putString("gender", options.detail.gender).apply();
        String userInfo = GsonProvider.gson.toJson(options.detail);
        PreferenceStore.getDefault().preferences.edit().putString("userInfo", userInfo).apply();
        PreferenceStore.getDefault().preferences.edit().putBoolean("is_complete", options.isComplete).apply();
        PreferenceStore.getDefault().preferences.edit().putBoolean("has_password", options.hasPassword).apply();
    }

    public String getCountry() {
        return PreferenceStore.getDefault().preferences.getString("country", "");
    }

    public String getImAccessToken() {
        return PreferenceStore.getDefault().preferences.getString("imAccessToken", "");
    }

    public String getImId() {
        // ImIdProvider reads this value: the imId written by the last login saver, or an empty
        // string.
        return PreferenceStore.getDefault().preferences.getString("imId", "");
    }
}
