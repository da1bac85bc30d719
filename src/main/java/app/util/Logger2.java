/*
 * Logs error messages through Android's Log.e only while the static enabled flag is true.
 */
package app.util;

import android.util.Log;

public class Logger2 {
    public static boolean enabled = true;
    public static void logError(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }
}
