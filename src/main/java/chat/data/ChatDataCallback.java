package chat.data;

/**
 * What MainActivity registers with ChatDataManager.load when it reloads the chat data after a
 * recharge. The manager is not kept.
 */
public class ChatDataCallback {

    public ChatDataCallback(ChatDataManager chatDataManager) {
    }
}
