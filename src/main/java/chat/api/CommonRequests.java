package chat.api;

import java.util.HashMap;

/**
 * Callbacks and listeners of the chat module's requests, grouped by the tag of their caller.
 */
public class CommonRequests {
    public final HashMap<String, HashMap<Object, Callback>> callbacks = new HashMap<>();
    public final HashMap<String, HashMap<Object, Listener>> listeners = new HashMap<>();

    public static class Holder {
        public static final CommonRequests INSTANCE = new CommonRequests();
    }

    public interface Callback {
    }

    public interface Listener {
    }
}
