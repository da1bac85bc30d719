// Part of the app backend stand-in: the endpoints of the entrance, log-in, sign-up and profile
// completion (app/net/api/LoginApi): log-in with account and password, quick sign-up, sign-in with a
// Google or Facebook token, and the gender and age sent after a social sign-up. The avatar upload
// of LoginApi shares its path with ApiService.uploadIcon and is MineRoutes.UPLOAD_AVATAR.
package standin.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.UUID;

public final class LoginRoutes {

    /** app/net/api/LoginApi.login(LoginRequest). */
    public static final String LOGIN = "/user/login";
    /** app/net/api/LoginApi.register(RegistrationRequest). */
    public static final String REGISTER = "/user/register";
    /** app/net/api/LoginApi.googleLogin(GoogleLoginRequest). */
    public static final String GOOGLE_LOGIN = "/user/googleLogin";
    /** app/net/api/LoginApi.facebookLogin(FacebookLoginRequest). */
    public static final String FACEBOOK_LOGIN = "/user/facebookLogin";
    /** app/net/api/LoginApi.submitUserInfo(UserInfoRequest). */
    public static final String USER_INFO = "/HVREsVQPXKWZsbymijucTg==/CtVl80I7HcY1B31qvQ9l5g==";

    /** Refusals: unknown account or wrong password; no social token; a gender the app never sends. */
    public static final int LOGIN_FAILED = 40;
    public static final int NO_SOCIAL_TOKEN = 41;
    public static final int BAD_USER_INFO = 42;

    /** The social sign-in kinds, as Account.social and Profiles.linked name them. */
    static final String GOOGLE = "google";
    static final String FACEBOOK = "facebook";

    /** The keys of app.model.response.Options; registered has no key of its own. */
    static final String KEY_ACCESS_TOKEN = "aocmceeosbshTyovksern";
    static final String KEY_IM_ACCESS_TOKEN = "ihmoAwcqcdemsdseTbojkyebn";
    static final String KEY_IS_COMPLETE = "powaMtomdbiafxisedd";
    static final String KEY_HAS_PASSWORD = "dkaztoafCpolmbpplweytpe";
    static final String KEY_CLEAR_PASSWORD = "hyassxPfw";
    static final String KEY_REGISTERED = "registered";
    static final String KEY_DETAIL = "utsqeqr";
    /** The keys of app.model.response.ArticleDetail beyond those of ProfileRoutes.user. */
    static final String KEY_ACCOUNT = "arciceocuenst";
    static final String KEY_PASSWORD = "paw";

    private LoginRoutes() {
    }

    public static void register(BackendServer server) {
        server.route(LOGIN, LoginRoutes::login);
        server.route(REGISTER, LoginRoutes::register);
        server.route(GOOGLE_LOGIN, request -> socialLogin(request, GOOGLE, request.string("idToken")));
        server.route(FACEBOOK_LOGIN, request -> socialLogin(request, FACEBOOK, request.string("accessToken")));
        server.route(USER_INFO, LoginRoutes::userInfo);
    }

    /**
     * LoginRequest.account (the account name or its IM id, which the app keeps as its account) and
     * password: a new session for the account, else LOGIN_FAILED.
     */
    static Object login(BackendRequest request) throws BackendError {
        BackendState.Account account = find(request.state, request.string("account"));
        String password = request.string("password");
        if (account == null || account.password == null || account.password.isEmpty() || !account.password.equals(password)) {
            throw new BackendError(LOGIN_FAILED, "account or password wrong");
        }
        return options(request, account, true, true);
    }

    /**
     * RegistrationRequest (age, gender, deviceId): a new account with a generated password, signed
     * in.
     */
    static Object register(BackendRequest request) throws BackendError {
        String gender = gender(request);
        BackendState.Account account = create(request.state);
        account.gender = gender;
        account.password = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
        storeAge(request.state, account, request.integer("age", 0));
        return options(request, account, true, true);
    }

    /**
     * A social token listed for an account whose kind is still linked signs that account in; any
     * other token gets a new account, linked to it and signed in, without a profile yet. Registered
     * is true only for a known account whose profile is complete, so the app completes the rest.
     */
    static Object socialLogin(BackendRequest request, String kind, String token) throws BackendError {
        if (token == null || token.isEmpty()) {
            throw new BackendError(NO_SOCIAL_TOKEN, "no token");
        }
        BackendState state = request.state;
        BackendState.Account account = null;
        for (BackendState.Account candidate : state.accounts.values()) {
            if (candidate.social != null && token.equals(candidate.social.get(kind))
                    && state.profiles.linked(candidate.userId).contains(kind)) {
                account = candidate;
            }
        }
        boolean known = account != null;
        if (!known) {
            account = create(state);
            account.social = new HashMap<>();
            account.social.put(kind, token);
            state.profiles.linked(account.userId).add(kind);
        }
        return options(request, account, known && isComplete(account), false);
    }

    /** UserInfoRequest (age, gender) of the signed-in account, stored. */
    static Object userInfo(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        account.gender = gender(request);
        storeAge(request.state, account, request.integer("age", 0));
        return null;
    }

    /**
     * A new session of the account as Options: the access and IM tokens and the account as
     * ArticleDetail, whose account key carries the IM id the app logs in to IM with.
     */
    static JsonObject options(BackendRequest request, BackendState.Account account, boolean registered, boolean withPassword) {
        String accessToken = request.state.startSession(account);
        JsonObject detail = ProfileRoutes.user(request, account);
        detail.addProperty(KEY_ACCOUNT, account.imId);
        detail.addProperty(ProfileRoutes.KEY_COUNTRY, account.country);
        if (withPassword) {
            detail.addProperty(KEY_PASSWORD, account.password);
        }
        JsonObject options = new JsonObject();
        options.addProperty(KEY_ACCESS_TOKEN, accessToken);
        options.addProperty(KEY_IM_ACCESS_TOKEN, request.state.imToken(account));
        options.addProperty(KEY_IS_COMPLETE, isComplete(account));
        options.addProperty(KEY_HAS_PASSWORD, account.password != null && !account.password.isEmpty());
        options.addProperty(KEY_CLEAR_PASSWORD, false);
        options.addProperty(KEY_REGISTERED, registered);
        options.add(KEY_DETAIL, detail);
        return options;
    }

    /** The account of that name, or else the one of that IM id. */
    static BackendState.Account find(BackendState state, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        BackendState.Account account = state.account(name);
        if (account != null) {
            return account;
        }
        for (BackendState.Account candidate : state.accounts.values()) {
            if (name.equals(candidate.imId)) {
                return candidate;
            }
        }
        return null;
    }

    /** A profile is complete once it has a gender. */
    static boolean isComplete(BackendState.Account account) {
        return account.gender != null && !account.gender.isEmpty();
    }

    /** The request's gender: "1" or "2", as the app's gender choice sends it. */
    static String gender(BackendRequest request) throws BackendError {
        String gender = request.string("gender");
        if (!HomeRoutes.MALE.equals(gender) && !HomeRoutes.FEMALE.equals(gender)) {
            throw new BackendError(BAD_USER_INFO, "gender illegal");
        }
        return gender;
    }

    /**
     * A new account after the last user id, whose account name is its IM id; its nickname and
     * country come from the start data's login section.
     */
    static BackendState.Account create(BackendState state) {
        int userId = 0;
        for (BackendState.Account account : state.accounts.values()) {
            userId = Math.max(userId, account.userId);
        }
        userId++;
        JsonObject section = state.data.has("login") ? state.data.getAsJsonObject("login") : new JsonObject();
        BackendState.Account account = new BackendState.Account();
        account.userId = userId;
        account.userStringId = "u" + userId;
        account.imId = "im" + userId;
        account.account = account.imId;
        account.nickname = String.format(section.has("nickname") ? section.get("nickname").getAsString() : "%d", userId);
        account.country = section.has("country") ? section.get("country").getAsString() : "";
        account.avatarUrl = "";
        state.accounts.put(account.account, account);
        return account;
    }

    /** The age goes where the user grid reads it: the home section's user entry. */
    static void storeAge(BackendState state, BackendState.Account account, int age) {
        JsonObject home = HomeRoutes.section(state);
        if (!home.has("users")) {
            home.add("users", new JsonObject());
        }
        JsonObject users = home.getAsJsonObject("users");
        String key = String.valueOf(account.userId);
        if (!users.has(key)) {
            users.add(key, new JsonObject());
        }
        users.getAsJsonObject(key).addProperty("age", age);
    }
}
