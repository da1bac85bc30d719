package chat.unread;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered listeners the total number of unread chat messages.
 */
public class UnreadCountManager {
    public final List<Listener> listeners = new ArrayList<>();

    public static class Holder {
        public static final UnreadCountManager INSTANCE = new UnreadCountManager();
    }

    public interface Listener {
        void onUnreadCountChanged(int count);
    }

    /**
     * Reads the total unread count from the IM message service and hands it to every listener.
     */
    public void refresh() {
        int count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onUnreadCountChanged(count);
        }
    }
}
