// Part of the app backend stand-in: everything the backend keeps, in memory, loaded from its start
// data (backend-data.json beside this file). Each area's routes keep their own sections here.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BackendState {

    public static final String DATA_RESOURCE = "standin/backend/backend-data.json";
    public static final String DATA_FILE = "stubs/standin/backend/backend-data.json";

    /**
     * A user of the backend, as the start data gives it and the endpoints change it.
     */
    public static class Account {
        public String account;
        public String password;
        public int userId;
        public String userStringId;
        public String imId;
        public String nickname;
        public String gender;
        public String country;
        public String avatarUrl;
        /** End of the VIP membership in epoch milliseconds; 0 for none. */
        public long vipUntil;
        public int diamonds;
        /** Social sign-in kind (google, facebook) -> the token that signs this account in (LoginRoutes). */
        public Map<String, String> social;
    }

    /** The whole start data, for the sections an area reads directly. */
    public final JsonObject data;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final JsonObject config;
    /** Relations between accounts and the profiles' own data (ProfileRoutes, MineRoutes). */
    public final Relations relations;
    public final Profiles profiles;
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> imTokens = new HashMap<>();
    /** userId -> the userIds that user follows. */
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** userId -> the userIds that user blocked. */
    public final Map<Integer, Set<Integer>> blocks = new HashMap<>();
    /** userId -> the feed ids that user marked not interesting. */
    public final Map<Integer, Set<Integer>> notInterested = new HashMap<>();
    /** userId -> time of the last heartbeat and the interval it announced, in milliseconds. */
    public final Map<Integer, long[]> heartbeats = new HashMap<>();
    /** userId -> how many robot call videos that user has watched (CallRoutes). */
    public final Map<Integer, Integer> robotVideos = new HashMap<>();
    /** Pay orders by id (PayRoutes). */
    public final Map<String, PayRoutes.Order> orders = new LinkedHashMap<>();
    /** Gifts sent, oldest first (ChatRoutes). */
    public final List<ChatRoutes.SentGift> sentGifts = new ArrayList<>();
    private final Gson gson = new Gson();

    public BackendState(JsonObject data) {
        this.data = data;
        JsonArray list = data.has("accounts") ? data.getAsJsonArray("accounts") : new JsonArray();
        for (JsonElement element : list) {
            Account account = gson.fromJson(element, Account.class);
            accounts.put(account.account, account);
        }
        config = data.has("config") ? data.getAsJsonObject("config") : new JsonObject();
        JsonObject profileData = data.has("profiles") ? data.getAsJsonObject("profiles") : new JsonObject();
        relations = new Relations(follows, blocks, profileData);
        profiles = new Profiles(profileData);
    }

    /**
     * The start data from the class path, or else from the file under stubs/ in the working
     * directory (the project root when Maven runs the tests).
     */
    public static BackendState load() {
        try (InputStream in = BackendState.class.getClassLoader().getResourceAsStream(DATA_RESOURCE)) {
            if (in != null) {
                return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return load(Paths.get(DATA_FILE));
    }

    public static BackendState load(Path file) {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException("backend start data not readable: " + file.toAbsolutePath(), e);
        }
    }

    public static BackendState parse(Reader reader) {
        return new BackendState(JsonParser.parseReader(reader).getAsJsonObject());
    }

    public synchronized Account account(String account) {
        return accounts.get(account);
    }

    public synchronized Account accountByUserId(int userId) {
        for (Account account : accounts.values()) {
            if (account.userId == userId) {
                return account;
            }
        }
        return null;
    }

    /**
     * Starts a session: a new access token for the REST calls and a new IM token (TokenRegistry)
     * for the account's IM id. Earlier tokens of the account stop being valid.
     */
    public synchronized String startSession(Account account) {
        endSession(account);
        String token = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(token, account.account);
        imTokens.put(account.account, TokenRegistry.issue(account.imId));
        return token;
    }

    public synchronized void endSession(Account account) {
        List<String> old = new ArrayList<>();
        for (Map.Entry<String, String> entry : accessTokens.entrySet()) {
            if (entry.getValue().equals(account.account)) {
                old.add(entry.getKey());
            }
        }
        for (String token : old) {
            accessTokens.remove(token);
        }
        imTokens.remove(account.account);
        TokenRegistry.revoke(account.imId);
    }

    /**
     * The IM token issued when the account's session started, or null without a session.
     */
    public synchronized String imToken(Account account) {
        return imTokens.get(account.account);
    }

    public synchronized Account accountForAccessToken(String token) {
        if (token == null) {
            return null;
        }
        String account = accessTokens.get(token);
        return account == null ? null : accounts.get(account);
    }

    public synchronized boolean hasSession(Account account) {
        return accessTokens.containsValue(account.account);
    }

    public synchronized boolean isVip(Account account) {
        return account.vipUntil > now();
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
