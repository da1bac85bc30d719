/*
 * Singleton that holds a Timer and its TimerTask, the TimerController that PollTask keeps as
 * owner.
 */
package app.call.util;

import java.util.Timer;
import java.util.TimerTask;

public class TimerController {
    public Timer timer;
    public TimerTask task;
    public static TimerController instance;

    public static TimerController getInstance() {
        if (instance == null) {
            instance = new TimerController();
        }
        return instance;
    }

    /**
     * Cancels the task before the timer and nulls both, so calling stop again, or before anything
     * was set, does nothing.
     */
    public void stop() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
