/*
 * Reads Settings.Secure ANDROID_ID through App.instance, which must already be set when called.
 */
package app.client.shared.core.util;

import android.provider.Settings;

import com.selbetor.blink.android.base.App;

public class DeviceUtils {

    public static String getDeviceId() {
        return Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
