// Stand-in for the NetEase RTC engine's thread helpers (com.netease.lava.base.thread, not served
// here). Only the app's library debris (app/threading/ThreadTask) names it.
package com.netease.lava.base.thread;

public class ThreadUtils {

    /**
     * The body of the Callable that runs a Runnable on a handler's thread: runs it on the calling
     * thread.
     */
    public static void b(Runnable runnable) {
        runnable.run();
    }
}
