/*
 * Provides one lazily created shared Alerter that captures the context from ContextProvider.Holder
 * when it is first built; getInstance checks instance, then checks again under a lock on the class
 * before constructing.
 */
package app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import app.common.base.ContextProvider;

public class Alerter {
    public static Alerter instance;
    public MediaPlayer mediaPlayer;
    public Vibrator vibrator;
    public final Context context;
    public Alerter() {
        context = ContextProvider.Holder.context;
    }
    public static Alerter getInstance() {
        if (instance == null) {
            synchronized (Alerter.class) {
                if (instance == null) {
                    instance = new Alerter();
                }
            }
        }
        return instance;
    }
}
