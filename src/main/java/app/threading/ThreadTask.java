/*
 * Adapts a Runnable to a Callable: call() hands the runnable to ThreadUtils.b and then returns
 * null, so whoever submits it gets no result value.
 */
package app.threading;

import com.netease.lava.base.thread.ThreadUtils;

import java.util.concurrent.Callable;

public final class ThreadTask implements Callable {

    public final Runnable runnable;

    public ThreadTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final Object call() {

        ThreadUtils.b(this.runnable);
        return null;

    }
}
