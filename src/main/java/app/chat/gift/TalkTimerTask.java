/*
 * On each timer tick, sends an empty message with what set to 0 to the activity's handler, moving
 * the work off the Timer thread.
 */
package app.chat.gift;

import com.selbetor.blinkchat.ui.TalkActivity;

import java.util.TimerTask;

public class TalkTimerTask extends TimerTask {
    private final TalkActivity activity;

    public TalkTimerTask(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
