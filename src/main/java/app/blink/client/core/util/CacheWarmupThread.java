package app.blink.client.core.util;

import android.content.Context;

/**
 * Loads the app's preference file ("SpUtils", the one PreferenceStore.getDefault opens) off the
 * main thread at start, so the first read on the main thread finds it in memory.
 */
public class CacheWarmupThread extends Thread {

    public final Context context;

    public CacheWarmupThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.getSharedPreferences("SpUtils", Context.MODE_PRIVATE).getAll();
    }
}
