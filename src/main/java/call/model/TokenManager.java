/*
 * A singleton holder that defines TokenListener, the interface TokenCallback uses to deliver
 * tokens.
 */
package call.model;

public class TokenManager {

    public static class Holder {
        public static TokenManager instance = new TokenManager();
    }

    private TokenManager() {
    }

    public interface TokenListener {
        void onReceiveToken(String token);

        void onReceiveTokenError();
    }
}
