/*
 * Holds the loaded chat data and the callbacks waiting on it, registered first by tag and then by
 * the caller's from key.
 */
package chat.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Chat data loaded for the signed-in user, with the callbacks waiting for it by tag.
 */
public class ChatDataManager {
    public int cursor = -1;
    public final List<Object> data = new ArrayList<>();
    public final HashMap<String, HashMap<String, ChatDataCallback>> callbacks = new HashMap<>();

    public static class Holder {
        public static final ChatDataManager INSTANCE = new ChatDataManager();
    }

    /**
     * Only the data list is emptied; the cursor and the registered callbacks stay.
     */
    public void clear() {
        data.clear();
    }

    /**
     * A null callback is ignored. Registering the same tag and from again replaces the earlier
     * callback: load("main", "recharge", a) followed by load("main", "recharge", b) keeps only b.
     */
    public void load(String tag, String from, ChatDataCallback callback) {
        if (callback == null) {
            return;
        }
        HashMap<String, ChatDataCallback> map = callbacks.get(tag);
        if (map == null) {
            map = new HashMap<>();
            callbacks.put(tag, map);
        }
        map.put(from, callback);
    }
}
