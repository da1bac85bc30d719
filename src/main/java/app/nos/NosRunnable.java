/*
 * Runnable that captures a b instance and a boolean at construction; when run, it passes both to
 * the static b.f, so that call can be handed to whatever thread runs it.
 */
package app.nos;

import com.netease.yunxin.nos.a.b;

public final class NosRunnable implements Runnable {

    public final b target;

    public final boolean enabled;

    public NosRunnable(b target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public final void run() {
        b.f(this.target, this.enabled);
    }
}
