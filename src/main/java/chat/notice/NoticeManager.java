package chat.notice;

import com.netease.nimlib.sdk.NIMClient;

/**
 * Turns the IM message notifications on or off.
 */
public class NoticeManager {
    public static final NoticeManager INSTANCE = new NoticeManager();

    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        NIMClient.toggleNotification(enabled);
    }
}
