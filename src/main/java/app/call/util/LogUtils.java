package app.call.util;

import android.util.Log;

/**
 * Debug logging, switched on by the hasLog flag the application reads at start.
 */
public class LogUtils {
    public static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void log(String tag, String message) {
        if (logEnabled) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (logEnabled) {
            Log.e(tag, message);
        }
    }
}
