// Part of the app backend stand-in: the endpoints of the home tab and the main screen (the user grid
// by country and page, the followed users' page, the country list, the recommended users, the rank
// lists, the level, the heartbeat). The VIP flag is SessionRoutes.USER_FLAG.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

public final class HomeRoutes {

    /** app/rank/api/RankApi.getRankDetail(RankDetailRequest): a page of the user grid. */
    public static final String USER_GRID = "/WNWoleb94At1vtDVf9LL3w==/8npCedJVRO-beqa3l_6XiHFoGczSHaCo7V04mOqaw28=";
    /** app/rank/api/RankApi.getRankItems(RankItemRequest): the countries of the filter. */
    public static final String COUNTRIES = "/a5Mlk2ZZCEjuYTJEmuOQSA==/lohmpSMoZXRl_QNuLdHqK3FoGczSHaCo7V04mOqaw28=";
    /** app/rank/api/RankApi.getRankSummary(): the recommended users of the main screen. */
    public static final String RECOMMENDED = "/a5Mlk2ZZCEjuYTJEmuOQSA==/M8Wnfqh1khl8OXTjXK5rgoZrHZBXIla90uaNUo9ivzg=";
    /** app/api/service/ApiService.getRelationPage(RelationPageRequest): followed users, fans, friends. */
    public static final String RELATION_PAGE = "/HVREsVQPXKWZsbymijucTg==/6-cUIY2VAzn76I0aWd6VDA==";
    /** app/rank/api/RankApi.getGoddessRankList(RankRequest): the women's rank. */
    public static final String GODDESS_RANK = "/qmTsiuPPBbKiT0GuxRKwIg==/OXCvMzB4UP5OtJpNT2HzeiErcI8scepWDFxB2TZk3ME=";
    /** app/rank/api/RankApi.getGoddessRankItems(RankRequest): the men's rank. */
    public static final String MALE_RANK = "/qmTsiuPPBbKiT0GuxRKwIg==/9vq8vuCxE7B3_rdmwGsieQ==";
    /** app/api/service/ApiService.fetchUserInfo(): the signed-in user's level. */
    public static final String LEVEL = "/qmTsiuPPBbKiT0GuxRKwIg==/wG3Zhr5TvL7Ztb7XpumaJg==";
    /** app/rank/api/RankCoinApi.getRankCoins(PageRequest): PollTask's heartbeat. */
    public static final String HEARTBEAT = "/c77JlRBKLFNX2oAmFbZ1Zg==/jx7_oKn7y_ZCkk8R5-I7wQ==";

    /** app/rank/api/RankApi.checkRankEnabled(): whether to offer linking a social account. */
    public static final String BIND_PROMPT = "/a5Mlk2ZZCEjuYTJEmuOQSA==/z2yllTD-55URLvkuHPwEJEmRy3gaSZ6UwiwKl6xPMlI=";
    /** app/rank/api/RankApi.getRankStatus(): the user the quit popup offers to chat with. */
    public static final String EXIT_USER = "/a5Mlk2ZZCEjuYTJEmuOQSA==/ATGZR7BGZU0EjcVKCv7qZ0e1OJVQaG2WS0SUE9Kj2tc=";

    /** Pictures of this server (level icons, flags); not an app path. */
    public static final String IMAGE = "/standin/home/image.png";

    /** Refusal codes: the request names no user this server knows; nobody to offer; VIP only. */
    public static final int UNKNOWN_USER = 20;
    public static final int NOBODY = 22;
    public static final int VIP_ONLY = 23;

    /** RelationPageRequest.info values. */
    static final String FOLLOWING = "followers";
    static final String FANS = "fans";
    static final String FRIENDS = "friends";
    static final String FEMALE = "2";
    static final String MALE = "1";

    /** The keys of app.model.response.Article, which ArticleDetail and ItemDetail share. */
    static final String KEY_ID = "uasgehrfImd";
    static final String KEY_TITLE_TEXT = "umsuekrySqturxidnigiIfd";
    static final String KEY_DATE_TEXT = "iymtImd";
    static final String KEY_NAME = "njilcxkpnvasmxe";
    static final String KEY_PHOTO_URL = "iscioxn";
    static final String KEY_RANK = "aqgpe";
    static final String KEY_GENDER = "skihgwn";
    static final String KEY_SIGNATURE = "ggelnmddedr";
    static final String KEY_COUNTRY_NAME = "ciowuunnthrey";
    static final String KEY_CAN_SAY_HI = "hdi";
    static final String KEY_ONLINE = "oxnzlpinnte";
    static final String KEY_BUSY = "bcunsiy";
    static final String KEY_COUNTRY_ICON_URL = "nzavttinoinqamlmFjloavgtUorml";
    static final String KEY_TYPE = "tsygpfe";
    static final String KEY_FOLLOWED = "fwoplulbopwwejd";
    static final String KEY_OWNER = "lqemvpeolgDjaztoa";
    /** The keys of app.model.response.Owner. */
    static final String KEY_OWNER_ID = "lzejvteul";
    static final String KEY_OWNER_EMAIL = "sgmqamlslpIecwonn";
    /** The keys of app.model.response.Entry; ShortEntry has the same, save its count key. */
    static final String KEY_ENTRY_INDEX = "uasgehrfImd";
    static final String KEY_ENTRY_TITLE = "umsuekrySqturxidnigiIfd";
    static final String KEY_ENTRY_DATE = "iymtImd";
    static final String KEY_ENTRY_NAME = "nqakmye";
    static final String KEY_ENTRY_LINK = "iwmdaygye";
    static final String KEY_ENTRY_COUNT = "slcqoqrwe";
    static final String KEY_SHORT_ENTRY_COUNT = "cwopnysruamwe";
    static final String KEY_ENTRY_RANK = "aqgpe";
    static final String KEY_ENTRY_CATEGORY = "ciowuunnthrey";
    static final String KEY_ENTRY_SUMMARY = "nzavttinoinqamlmFjloavgtUorml";
    static final String KEY_ENTRY_OWNER = "lqemvpeolgDjaztoa";
    /** The keys of app.model.response.TaggedGroup. */
    static final String KEY_GROUP_NAME = "tpiotwlae";
    static final String KEY_GROUP_LABEL = "chounmtkeengt";
    static final String KEY_GROUP_ENTRIES = "uxswehrgs";
    /** The keys of app.model.response.DetailedRange and of its entries, app.model.response.Range. */
    static final String KEY_MIN_VALUE = "lzejvteul";
    static final String KEY_MAX_VALUE = "lmewvbellyPsrmotpfoerttviioxn";
    static final String KEY_RANGE_LABEL = "lcevvqeklkSgmdaslolkIscsopn";
    static final String KEY_RANGE_UNIT = "lqefveeslwBmilgwIccmohn";
    static final String KEY_RANGE_ENTRIES = "lnehvqexlpCpoynkfiiwg";
    static final String KEY_ENTRY_MIN_VALUE = "lzejvteul";
    static final String KEY_ENTRY_MAX_VALUE = "lmevvseoltBnontztkoem";

    static final byte[] PNG = png();

    private HomeRoutes() {
    }

    public static void register(BackendServer server) {
        server.route(USER_GRID, HomeRoutes::userGrid);
        server.route(COUNTRIES, HomeRoutes::countries);
        server.route(RECOMMENDED, HomeRoutes::recommended);
        server.route(RELATION_PAGE, HomeRoutes::relationPage);
        server.route(GODDESS_RANK, request -> rank(request, FEMALE, KEY_ENTRY_COUNT));
        server.route(MALE_RANK, request -> rank(request, MALE, KEY_SHORT_ENTRY_COUNT));
        server.route(LEVEL, HomeRoutes::level);
        server.route(HEARTBEAT, HomeRoutes::heartbeat);
        server.route(BIND_PROMPT, HomeRoutes::bindPrompt);
        server.route(EXIT_USER, HomeRoutes::exitUser);
        server.route(IMAGE, request -> new BackendServer.Raw("image/png", PNG));
    }

    /**
     * The other users who completed their profile, save those blocked either way, of the country
     * asked for ("" or none for all; filtering by country is for VIP users only), online ones
     * first, one page of them.
     */
    static Object userGrid(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        String country = request.string("country");
        if (country != null && !country.isEmpty() && !request.state.isVip(viewer)) {
            throw new BackendError(VIP_ONLY, "country filter for VIP only");
        }
        List<BackendState.Account> users = new ArrayList<>();
        for (BackendState.Account account : visibleUsers(request.state, viewer)) {
            if (country == null || country.isEmpty() || country.equalsIgnoreCase(account.country)) {
                users.add(account);
            }
        }
        users.sort(Comparator.comparing((BackendState.Account account) -> !isOnline(request.state, account))
                .thenComparingInt(account -> account.userId));
        JsonArray page = new JsonArray();
        for (BackendState.Account account : page(users, request.integer("page", 1), request.integer("pageSize", 0))) {
            page.add(user(request, viewer, account));
        }
        return page;
    }

    /**
     * The countries of the start data, named in the language asked for (else in English).
     */
    static Object countries(BackendRequest request) throws BackendError {
        request.account();
        String language = request.string("language");
        JsonArray countries = new JsonArray();
        for (JsonElement element : list(section(request.state), "countries")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject names = item.getAsJsonObject("names");
            JsonElement name = language != null && names.has(language) ? names.get(language) : names.get("en");
            JsonObject country = new JsonObject();
            country.addProperty("code", item.get("code").getAsString());
            country.addProperty("name", name.getAsString());
            country.addProperty("flagUrl", url(request, IMAGE + "?country=" + item.get("code").getAsString()));
            countries.add(country);
        }
        return countries;
    }

    /**
     * Online users of the other gender that the user neither follows nor blocked, most stars
     * first, as many as the start data's recommendCount.
     */
    static Object recommended(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        JsonObject section = section(request.state);
        List<BackendState.Account> users = recommendedUsers(request, viewer);
        JsonObject recommend = section.getAsJsonObject("recommend");
        JsonArray entries = new JsonArray();
        for (BackendState.Account account : users.subList(0, Math.min(users.size(), recommend.get("count").getAsInt()))) {
            entries.add(user(request, viewer, account));
        }
        JsonObject group = new JsonObject();
        group.addProperty(KEY_GROUP_NAME, recommend.get("title").getAsString());
        group.addProperty(KEY_GROUP_LABEL, String.format(recommend.get("label").getAsString(), users.size()));
        group.add(KEY_GROUP_ENTRIES, entries);
        return group;
    }

    static List<BackendState.Account> recommendedUsers(BackendRequest request, BackendState.Account viewer) {
        BackendState state = request.state;
        List<BackendState.Account> users = new ArrayList<>();
        for (BackendState.Account account : visibleUsers(state, viewer)) {
            if (isOnline(state, account) && !state.relations.follows(viewer.userId, account.userId)
                    && (viewer.gender == null || !viewer.gender.equals(account.gender))) {
                users.add(account);
            }
        }
        users.sort(Comparator.comparingInt((BackendState.Account account) -> -stars(request, account)));
        return users;
    }

    /**
     * True while the user has linked no social account (Profiles.linked).
     */
    static Object bindPrompt(BackendRequest request) throws BackendError {
        return request.state.profiles.linked(request.account().userId).isEmpty();
    }

    /**
     * The first of the recommended users, as the quit popup shows them (base.model.UserInfoResponse,
     * keys = its field names); refused when there is none, and the app then just goes to the
     * background.
     */
    static Object exitUser(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        List<BackendState.Account> users = recommendedUsers(request, viewer);
        if (users.isEmpty()) {
            throw new BackendError(NOBODY, "nobody online");
        }
        BackendState.Account account = users.get(0);
        int level = levelOf(request, account);
        JsonObject levelInfo = new JsonObject();
        levelInfo.addProperty("level", level);
        levelInfo.addProperty("icon", levelIcon(request, level));
        JsonObject target = new JsonObject();
        target.addProperty("userId", String.valueOf(account.userId));
        target.addProperty("targetId", String.valueOf(account.userId));
        target.addProperty("numericId", String.valueOf(account.userId));
        target.addProperty("imAccid", account.imId);
        target.addProperty("nickname", account.nickname);
        target.addProperty("avatar", account.avatarUrl);
        target.addProperty("avatarUrl", account.avatarUrl);
        target.addProperty("gender", account.gender);
        target.addProperty("countryFlagUrl", flagUrl(request, account.country));
        target.addProperty("online", true);
        target.addProperty("busy", isBusy(request.state, account));
        target.add("level", levelInfo);
        JsonObject profile = new JsonObject();
        profile.addProperty("nickname", account.nickname);
        profile.addProperty("avatar", account.avatarUrl);
        profile.add("levelInfo", levelInfo);
        JsonObject answer = new JsonObject();
        answer.add("chatTarget", target);
        answer.addProperty("title", String.format(section(request.state).getAsJsonObject("exit").get("title").getAsString(), account.nickname));
        answer.add("profile", profile);
        return answer;
    }

    /**
     * The users the user follows ("followers"), the users who follow the user ("fans") or both
     * ("friends"), as Relations lists them, one page of them.
     */
    static Object relationPage(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        String info = request.string("info");
        List<Integer> ids = FOLLOWING.equals(info) ? request.state.relations.following(viewer.userId)
                : FANS.equals(info) ? request.state.relations.fans(viewer.userId)
                : FRIENDS.equals(info) ? request.state.relations.friends(viewer.userId) : new ArrayList<>();
        List<BackendState.Account> users = new ArrayList<>();
        for (int id : ids) {
            BackendState.Account account = request.state.accountByUserId(id);
            if (account != null) {
                users.add(account);
            }
        }
        JsonArray page = new JsonArray();
        for (BackendState.Account account : page(users, request.integer("page", 1), request.integer("pageSize", 0))) {
            page.add(user(request, viewer, account));
        }
        return page;
    }

    /**
     * The users of one gender, most stars first, one page of them (Entry or ShortEntry, which
     * differ in the key of the count).
     */
    static Object rank(BackendRequest request, String gender, String countKey) throws BackendError {
        BackendState.Account viewer = request.account();
        List<BackendState.Account> users = new ArrayList<>();
        for (BackendState.Account account : request.state.accounts.values()) {
            if (gender.equals(account.gender) && !isBlocked(request.state, viewer, account)) {
                users.add(account);
            }
        }
        users.sort(Comparator.comparingInt((BackendState.Account account) -> -stars(request, account))
                .thenComparingInt(account -> account.userId));
        JsonArray entries = new JsonArray();
        for (BackendState.Account account : page(users, request.integer("page", 1), request.integer("pageSize", 0))) {
            JsonObject profile = profile(request.state, account);
            JsonObject entry = new JsonObject();
            entry.addProperty(KEY_ENTRY_INDEX, account.userId);
            entry.addProperty(KEY_ENTRY_TITLE, account.userStringId);
            entry.addProperty(KEY_ENTRY_DATE, account.imId);
            entry.addProperty(KEY_ENTRY_NAME, account.nickname);
            entry.addProperty(KEY_ENTRY_LINK, account.avatarUrl);
            entry.addProperty(countKey, stars(request, account));
            entry.addProperty(KEY_ENTRY_RANK, number(profile, "age"));
            entry.addProperty(KEY_ENTRY_CATEGORY, countryName(request.state, account.country));
            entry.addProperty(KEY_ENTRY_SUMMARY, flagUrl(request, account.country));
            entry.add(KEY_ENTRY_OWNER, owner(request, account));
            entries.add(entry);
        }
        return entries;
    }

    /**
     * The user's level from their points: the level reached, the percent of the way to the next
     * one, the icons, and the table of all levels with the points each needs.
     */
    static Object level(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        int points = points(request, account);
        JsonArray levels = list(section(request.state), "levels");
        int level = levelOf(request, account);
        int from = levels.get(level - 1).getAsJsonObject().get("points").getAsInt();
        int progress = 100;
        if (level < levels.size()) {
            int to = levels.get(level).getAsJsonObject().get("points").getAsInt();
            progress = (points - from) * 100 / (to - from);
        }
        JsonArray table = new JsonArray();
        for (JsonElement element : levels) {
            JsonObject row = new JsonObject();
            row.addProperty(KEY_ENTRY_MIN_VALUE, element.getAsJsonObject().get("level").getAsInt());
            row.addProperty(KEY_ENTRY_MAX_VALUE, element.getAsJsonObject().get("points").getAsInt());
            table.add(row);
        }
        JsonObject range = new JsonObject();
        range.addProperty(KEY_MIN_VALUE, level);
        range.addProperty(KEY_MAX_VALUE, progress);
        range.addProperty(KEY_RANGE_LABEL, levelIcon(request, level));
        range.addProperty(KEY_RANGE_UNIT, levelIcon(request, level) + "&size=big");
        range.add(KEY_RANGE_ENTRIES, table);
        return range;
    }

    /**
     * Notes that the user is online until two of the intervals the request announces (in seconds,
     * its pageSize) have passed.
     */
    static Object heartbeat(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        long interval = Math.max(1, request.integer("pageSize", 60)) * 1000L;
        request.state.heartbeats.put(account.userId, new long[]{request.state.now(), interval});
        return null;
    }

    // ---- shared with VideoRoutes and CallRoutes

    /**
     * The account that a user reference of a request names: its string id, IM id, account name
     * or numeric id; null for none.
     */
    public static BackendState.Account find(BackendState state, String ref) {
        if (ref == null || ref.isEmpty()) {
            return null;
        }
        for (BackendState.Account account : state.accounts.values()) {
            if (ref.equals(account.userStringId) || ref.equals(account.imId) || ref.equals(account.account)
                    || ref.equals(String.valueOf(account.userId))) {
                return account;
            }
        }
        return null;
    }

    public static boolean isBlocked(BackendState state, BackendState.Account viewer, BackendState.Account other) {
        return state.relations.hidden(viewer.userId, other.userId);
    }

    /**
     * Online: a heartbeat within two of its intervals; before the first heartbeat, signed in, or
     * (for users who never sign in here) the start data's flag.
     */
    public static boolean isOnline(BackendState state, BackendState.Account account) {
        long[] beat = state.heartbeats.get(account.userId);
        if (beat != null) {
            return state.now() - beat[0] <= 2 * beat[1];
        }
        return state.hasSession(account) || flag(profile(state, account), "online");
    }

    /**
     * Busy (in a call): the start data's flag.
     */
    public static boolean isBusy(BackendState state, BackendState.Account account) {
        return flag(profile(state, account), "busy");
    }

    /**
     * One user as Article, ArticleDetail and ItemDetail read it: ids, name, avatar, gender,
     * signature, age, country and flag, online and busy, type (start data) and level.
     */
    public static JsonObject user(BackendRequest request, BackendState.Account account) {
        JsonObject profile = profile(request.state, account);
        JsonObject user = new JsonObject();
        user.addProperty(KEY_ID, account.userId);
        user.addProperty(KEY_TITLE_TEXT, account.userStringId);
        user.addProperty(KEY_DATE_TEXT, account.imId);
        user.addProperty(KEY_NAME, account.nickname);
        user.addProperty(KEY_PHOTO_URL, account.avatarUrl);
        user.addProperty(KEY_GENDER, account.gender);
        user.addProperty(KEY_SIGNATURE, request.state.profiles.signatures.get(account.userId));
        user.addProperty(KEY_RANK, number(profile, "age"));
        user.addProperty(KEY_COUNTRY_NAME, countryName(request.state, account.country));
        user.addProperty(KEY_COUNTRY_ICON_URL, flagUrl(request, account.country));
        user.addProperty(KEY_ONLINE, isOnline(request.state, account));
        user.addProperty(KEY_BUSY, isBusy(request.state, account));
        if (profile.has("type")) {
            user.addProperty(KEY_TYPE, profile.get("type").getAsString());
        }
        user.add(KEY_OWNER, owner(request, account));
        return user;
    }

    /**
     * One user as the viewer sees them: also whether the viewer follows them, and whether the
     * viewer can chat with them already (friends, or greeted: Profiles.greeted).
     */
    public static JsonObject user(BackendRequest request, BackendState.Account viewer, BackendState.Account account) {
        JsonObject user = user(request, account);
        user.addProperty(KEY_CAN_SAY_HI, request.state.relations.friends(viewer.userId, account.userId)
                || request.state.profiles.greeted.getOrDefault(viewer.userId, Collections.emptySet()).contains(account.userId));
        user.addProperty(KEY_FOLLOWED, request.state.relations.follows(viewer.userId, account.userId));
        return user;
    }

    /**
     * The level badge (Owner): the level and its icon.
     */
    static JsonObject owner(BackendRequest request, BackendState.Account account) {
        int level = levelOf(request, account);
        JsonObject owner = new JsonObject();
        owner.addProperty(KEY_OWNER_ID, level);
        owner.addProperty(KEY_OWNER_EMAIL, levelIcon(request, level));
        return owner;
    }

    /**
     * A page (1-based) of a list; a page size of 0 or less takes the whole list as page 1.
     */
    public static <T> List<T> page(List<T> items, int page, int pageSize) {
        if (pageSize <= 0) {
            return page <= 1 ? items : Collections.emptyList();
        }
        int from = (int) Math.min(items.size(), (long) Math.max(0, page - 1) * pageSize);
        return items.subList(from, (int) Math.min(items.size(), (long) from + pageSize));
    }

    /**
     * An absolute URL on this server, as the client reached it.
     */
    public static String url(BackendRequest request, String path) {
        String host = request.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + path;
    }

    static List<BackendState.Account> visibleUsers(BackendState state, BackendState.Account viewer) {
        List<BackendState.Account> users = new ArrayList<>();
        for (BackendState.Account account : state.accounts.values()) {
            if (account.userId != viewer.userId && !isBlocked(state, viewer, account) && LoginRoutes.isComplete(account)) {
                users.add(account);
            }
        }
        return users;
    }

    /**
     * Points: the start data's, plus the user's stars.
     */
    static int points(BackendRequest request, BackendState.Account account) {
        return number(profile(request.state, account), "points") + stars(request, account);
    }

    static int levelOf(BackendRequest request, BackendState.Account account) {
        int points = points(request, account);
        int level = 1;
        for (JsonElement element : list(section(request.state), "levels")) {
            if (points >= element.getAsJsonObject().get("points").getAsInt()) {
                level = element.getAsJsonObject().get("level").getAsInt();
            }
        }
        return level;
    }

    static String levelIcon(BackendRequest request, int level) {
        return url(request, IMAGE + "?level=" + level);
    }

    static String flagUrl(BackendRequest request, String country) {
        return country == null ? null : url(request, IMAGE + "?country=" + country);
    }

    static String countryName(BackendState state, String code) {
        for (JsonElement element : list(section(state), "countries")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("code").getAsString().equals(code)) {
                return item.getAsJsonObject("names").get("en").getAsString();
            }
        }
        return code;
    }

    /**
     * A woman's stars: the diamonds of the gifts she received; a man's: of those he gave. Gifts
     * are those of the profiles section's start "gifts" ({from, to, giftId}) and those sent since
     * (BackendState.sentGifts).
     */
    static int stars(BackendRequest request, BackendState.Account account) {
        boolean received = FEMALE.equals(account.gender);
        int stars = 0;
        JsonElement profiles = request.state.data.get("profiles");
        for (JsonElement element : profiles != null && profiles.isJsonObject() ? list(profiles.getAsJsonObject(), "gifts") : new JsonArray()) {
            JsonObject given = element.getAsJsonObject();
            JsonObject gift = ChatRoutes.gift(request, given.get("giftId").getAsString());
            if (gift != null && given.get(received ? "to" : "from").getAsInt() == account.userId) {
                stars += gift.get("diamonds").getAsInt();
            }
        }
        for (ChatRoutes.SentGift sent : request.state.sentGifts) {
            if ((received ? sent.receiverId : sent.senderId) == account.userId) {
                stars += sent.diamonds;
            }
        }
        return stars;
    }

    /**
     * The start data's home values of one user (age, stars, points, online ...); empty for none.
     */
    static JsonObject profile(BackendState state, BackendState.Account account) {
        JsonElement users = section(state).get("users");
        JsonElement profile = users != null && users.isJsonObject() ? users.getAsJsonObject().get(String.valueOf(account.userId)) : null;
        return profile != null && profile.isJsonObject() ? profile.getAsJsonObject() : new JsonObject();
    }

    static JsonObject section(BackendState state) {
        JsonElement home = state.data.get("home");
        return home != null && home.isJsonObject() ? home.getAsJsonObject() : new JsonObject();
    }

    static JsonArray list(JsonObject section, String key) {
        JsonElement list = section.get(key);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    static boolean flag(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    static int number(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    static byte[] png() {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, 0xE5E4E4);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
