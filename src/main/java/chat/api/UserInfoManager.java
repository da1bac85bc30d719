package chat.api;

import java.util.HashMap;

/**
 * The signed-in user's VIP status as the chat reads it, and the callbacks waiting for user info.
 */
public class UserInfoManager {
    public int vipStatus;
    public final HashMap<String, HashMap<Object, UserInfoCallback>> callbacks = new HashMap<>();

    public static class Holder {
        public static final UserInfoManager INSTANCE = new UserInfoManager();
    }
}
