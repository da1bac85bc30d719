/*
 * Static helpers: getLoginInfo rebuilds an IM LoginInfo from the IM id and token that UserManager
 * holds, and getAppKey reads the IM app key from the application's manifest meta-data.
 */
package app.main;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;

import app.user.UserManager;

/**
 * The IM account of the signed-in user, as the login stored it.
 */
public class AccountStore {

    public static LoginInfo getLoginInfo() {
        String account = UserManager.getInstance().getImId();
        String token = UserManager.getInstance().getImAccessToken();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            // A missing id or token, empty or null, returns null, so a null result means there is
            // no usable IM session.
            return null;
        }
        return new LoginInfo(account, token);
    }

    public static String getAppKey(Context context) {
        try {
            // GET_META_DATA is required; without it metaData would be null and the key could not
            // be read.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString("com.netease.nim.appKey");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the package is not found or there is no meta-data; a missing key also gives
        // null through getString above.
        return null;
    }
}
