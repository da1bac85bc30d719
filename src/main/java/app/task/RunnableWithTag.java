/*
 * Pairs a task with a string tag; run() passes both to the static d.b and does not call the
 * wrapped runnable's run() itself.
 */
package app.task;

import com.netease.nimlib.m.d;

public final class RunnableWithTag implements Runnable {

    public final Runnable runnable;

    public final String tag;

    public RunnableWithTag(Runnable runnable, String tag) {
        this.runnable = runnable;
        this.tag = tag;
    }

    @Override // java.lang.Runnable
    public final void run() {

        d.b(this.runnable, this.tag);
    }
}
