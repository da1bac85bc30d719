package app.gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of pending gift tasks; disabled and emptied when the user logs out.
 */
public class AddGiftManager {
    public static final AddGiftManager instance = new AddGiftManager();

    public boolean enabled = true;
    public final TaskQueue taskQueue = new TaskQueue();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static class TaskQueue {
        public final List<Runnable> tasks = new ArrayList<>();

        public synchronized void cancelAll() {
            tasks.clear();
        }
    }
}
