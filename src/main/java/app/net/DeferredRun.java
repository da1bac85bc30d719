/*
 * Runnable that captures a c instance and a boolean at construction; when run, it passes both to
 * the static c.f, so that call can be handed to whatever thread runs it.
 */
package app.net;

import com.netease.nimlib.net.a.b.a.c;

public final class DeferredRun implements Runnable {

    public final c connection;

    public final boolean enabled;

    public DeferredRun(c connection, boolean enabled) {
        this.connection = connection;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        c.f(this.connection, this.enabled);
    }
}
