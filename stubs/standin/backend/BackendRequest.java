// Part of the app backend stand-in: one request as the server received it.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public class BackendRequest {
    public final String path;
    public final Map<String, List<String>> headers;
    /** The JSON body; empty when the request sent none or sent multipart form data. */
    public final JsonObject body;
    public final byte[] rawBody;
    public final BackendState state;

    BackendRequest(String path, Map<String, List<String>> headers, JsonObject body, byte[] rawBody, BackendState state) {
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.rawBody = rawBody;
        this.state = state;
    }

    /**
     * The first value of a header, matched without regard to case, or null.
     */
    public String header(String name) {
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    /**
     * The account whose access token the Authorization header carries; refuses the request with
     * code 1 when the header is missing or carries a token this server did not issue.
     */
    public BackendState.Account account() throws BackendError {
        BackendState.Account account = state.accountForAccessToken(header("Authorization"));
        if (account == null) {
            throw new BackendError(BackendError.SESSION_INVALID, "token invalid");
        }
        return account;
    }

    public String string(String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public int integer(String key, int fallback) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }
}
