// Part of the app backend stand-in (the app's REST server cannot be had here): the IM tokens the
// backend issued, one per account, so the NetEase IM stand-in can check a login against them.
package standin.backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class TokenRegistry {

    private static final Map<String, String> imTokens = new HashMap<>();

    private TokenRegistry() {
    }

    /**
     * Issues a new IM token for the account; the one issued before stops being valid.
     */
    public static synchronized String issue(String account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        imTokens.put(account, token);
        return token;
    }

    public static synchronized boolean isValid(String account, String token) {
        return account != null && token != null && token.equals(imTokens.get(account));
    }

    public static synchronized void revoke(String account) {
        imTokens.remove(account);
    }

    public static synchronized void clear() {
        imTokens.clear();
    }
}
