package app.push;

/**
 * Push state of the signed-in user; currentIndex is -1 when no push is being shown.
 */
public class PushManager {
    public int currentIndex = -1;

    public static class Holder {
        public static final PushManager INSTANCE = new PushManager();
    }
}
