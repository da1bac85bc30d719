package chat.sync;

/**
 * Whether chat data may sync; switched on once the IM login succeeds.
 */
public class SyncManager {
    public static final SyncManager INSTANCE = new SyncManager();

    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
