// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): whether the app is in the background.
package com.netease.nimlib.app;

import android.app.ActivityManager;

public class AppForegroundWatcherCompat {

    public static boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
