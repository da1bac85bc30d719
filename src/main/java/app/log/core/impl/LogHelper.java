package app.log.core.impl;

import android.util.Log;

/**
 * Logs at an android.util.Log priority (2 VERBOSE .. 7 ASSERT).
 */
public class LogHelper {
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message == null ? "null" : message);
    }
}
