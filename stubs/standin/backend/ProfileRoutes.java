// Part of the app backend stand-in: the endpoints of a user's profile and of what is done from it
// (the profile page with photos, videos, gifts, intimacy ranking and rating tags; say hi; the
// report upload; the rating tags and the rating after a call), and the media files the profile
// and mine routes serve. Blocking is VideoRoutes.BLOCK, shared with the video feed.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProfileRoutes {

    /** app/review/api/ReviewApi.fetchReviews(ListRequest): a user's profile page. */
    public static final String PROFILE = "/WNWoleb94At1vtDVf9LL3w==/Ec_xdUOiimJUopaYcWVw5HyoPVw4UenbTUVZyatiG8M=";
    /** app/rank/api/RankCoinApi.fetchDetail(MemberIdRequest): say hi (RequestManager.requestDetail). */
    public static final String SAY_HI = "/WNWoleb94At1vtDVf9LL3w==/B65-BgnI4oSPd6T0Ag18YQ==";
    /** app/video/api/VideoApi.uploadCertificate(params, certificateFile): the report upload. */
    public static final String REPORT = "/gK8pHk5NfNabKC7_04G0uQ==/vHSynoiyxsVrWTLrURESlw==";
    /** app/api/service/ApiService.getRelationList(RelationListRequest): the rating tags. */
    public static final String RATING_TAGS = "/vwdMAnpngDlSLJW0zeJ4YQ==/Md6mcFHuNgtKPRtHE1PGyA==";
    /** app/api/service/ApiService.updateRelation(RelationUpdateRequest): the rating after a call. */
    public static final String RATE = "/vwdMAnpngDlSLJW0zeJ4YQ==/vwdMAnpngDlSLJW0zeJ4YQ==";

    /** Refusals: SayHiCallback opens the VIP offer on 14 and stays silent on 27. */
    public static final int UNKNOWN_USER = HomeRoutes.UNKNOWN_USER;
    public static final int HI_NEEDS_VIP = 14;
    public static final int HI_ALREADY_SENT = 27;
    public static final int BAD_RATING = 21;
    public static final int REPORT_INCOMPLETE = 22;
    public static final int NO_MEDIA = 23;

    /** The keys of app.model.response.Page. */
    static final String KEY_PAGE_INFO = "saogcaieaylnDmevtvapial";
    static final String KEY_PAGE_FEEDS = "voiwdvevots";
    static final String KEY_PAGE_LISTS = "ijmkavggels";
    static final String KEY_PAGE_COUNTS = "gqihfdttRgedcnocrcdvs";
    static final String KEY_PAGE_RECORDS = "imnqtkifmkarctyoLaimsdt";
    static final String KEY_PAGE_SUMMARY = "reaytjitnhgaDjabtpa";
    static final String KEY_PAGE_ENABLED = "mseimibhecr";
    static final String KEY_PAGE_OWNER = "utsfevreLzeevxevl";
    /**
     * The keys of a user as app.model.response.LongArticle, Article, ArticleDetail, ItemInfo and
     * LongRecord read it (named here by LongArticle's fields, ArticleDetail's for its own keys).
     */
    static final String KEY_ID = "uasgehrfImd";
    static final String KEY_FOLLOW_USER_ID = "umsuekrySqturxidnigiIfd";
    static final String KEY_CHAT_USER_ID = "iymtImd";
    static final String KEY_NICKNAME = "njilcxkpnvasmxe";
    static final String KEY_AVATAR_URL = "iscioxn";
    static final String KEY_GENDER = "skihgwn";
    static final String KEY_SIGNATURE = "ggelnmddedr";
    static final String KEY_COUNTRY = "ciowuunnthrey";
    static final String KEY_ACCOUNT_TYPE = "tsygpfe";
    static final String KEY_IS_FRIEND = "hdi";
    static final String KEY_IS_FOLLOWING = "fwoplulbopwwejd";
    /** The keys of app.model.response.FeedEntry. */
    static final String KEY_FEED_ID = "vxiydtefocIqd";
    static final String KEY_FEED_URL = "vxitdcetokUlrql";
    static final String KEY_FEED_LINK = "crorvbefrlUdrjl";
    static final String KEY_FEED_AUTHOR_NAME = "mbiodldclxebCqojvlejrxUerdl";
    static final String KEY_FEED_AUTHOR_LINK = "simoahlildCqokvsezrjUjrjl";
    static final String KEY_FEED_DATE = "dxezsvc";
    /** The keys of app.model.response.LongIndexedLabel and IndexedLabel. */
    static final String KEY_LABEL_INDEX = "icmkalgjekInd";
    static final String KEY_LABEL_TITLE = "iimyawgcesUprtl";
    static final String KEY_LABEL_URL = "txhyuhmdboUmrvl";
    /** The keys of app.model.response.ItemGroup and of its items, app.model.response.Detail. */
    static final String KEY_GROUP_TOTAL = "gmipfdtcTeyopeeyNhupmabjesr";
    static final String KEY_GROUP_ITEMS = "dpeatiajiwl";
    static final String KEY_DETAIL_NAME = "guiffctjNsagmce";
    static final String KEY_DETAIL_DESCRIPTION = "gwiffotfIzcooin";
    static final String KEY_DETAIL_SUMMARY = "gqiefptoNmuumsbreqr";
    static final String KEY_DETAIL_CATEGORY = "gtibfotcPkriikcze";
    /** The keys of app.model.response.Summary and of its details, Summary.ScoreItem. */
    static final String KEY_SUMMARY_TOTAL = "slcqoqrwe";
    static final String KEY_SUMMARY_AVERAGE = "fhlhojaatrSxclobrse";
    static final String KEY_SUMMARY_DETAILS = "tpatgjs";
    static final String KEY_SCORE_INDEX = "ind";
    static final String KEY_SCORE_LABEL = "nqakmye";
    static final String KEY_SCORE_SCORE = "ndugm";
    /** The keys of app.model.response.IndexedFlag (its `selected` is the app's own). */
    static final String KEY_FLAG_INDEX = "ind";
    static final String KEY_FLAG_NAME = "nqakmye";
    static final String KEY_FLAG_ENABLED = "pgoisuiithiwvme";
    /** The keys of app.model.response.CountPair. */
    static final String KEY_PAIR_ACTIVE = "icszMqeimabyeor";
    static final String KEY_PAIR_COUNT = "qluroktja";

    /** LongRecord's rank (the key LongArticle reads as the age). */
    static final String KEY_RECORD_RANK = "aqgpe";

    /** The most tags and stars of a rating. */
    static final int MAX_RATING_TAGS = 3;
    static final int MAX_STARS = 5;

    private ProfileRoutes() {
    }

    /** app/api/service/ApiService.postRequest / getRequest (TaggedRequester): the paths the app gives them. */
    public static final String FOLLOW = "/relation/follow";
    public static final String UNFOLLOW = "/relation/unfollow";

    public static void register(BackendServer server) {
        server.route(PROFILE, ProfileRoutes::profile);
        server.route(SAY_HI, ProfileRoutes::sayHi);
        server.route(REPORT, ProfileRoutes::report);
        server.route(RATING_TAGS, ProfileRoutes::ratingTags);
        server.route(RATE, ProfileRoutes::rate);
        server.route(Profiles.MEDIA_PREFIX, ProfileRoutes::media);
        server.route(FOLLOW, ProfileRoutes::follow);
        server.route(UNFOLLOW, ProfileRoutes::unfollow);
    }

    /**
     * ListRequest.id names the user. The page holds the user (with whether the viewer follows
     * them and whether they can chat: friends, or already greeted), their videos and photos (open
     * to VIP viewers: Page.enabled), the gifts they received, the three who gave them the most
     * diamonds, the ratings they received and their level. The visit is recorded.
     */
    static Object profile(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        BackendState.Account user = target(request, request.string("id"));
        BackendState state = request.state;
        state.relations.visit(viewer.userId, user.userId);
        JsonObject page = new JsonObject();
        JsonObject info = user(request, user);
        info.addProperty(KEY_IS_FRIEND, state.relations.friends(viewer.userId, user.userId)
                || greeted(state, viewer.userId).contains(user.userId));
        info.addProperty(KEY_IS_FOLLOWING, state.relations.follows(viewer.userId, user.userId));
        page.add(KEY_PAGE_INFO, info);
        page.add(KEY_PAGE_FEEDS, videos(request, user));
        page.add(KEY_PAGE_LISTS, photos(request, user.userId));
        page.add(KEY_PAGE_COUNTS, gifts(request, user.userId));
        page.add(KEY_PAGE_RECORDS, intimates(request, user.userId));
        page.add(KEY_PAGE_SUMMARY, ratingSummary(state, user.userId));
        page.addProperty(KEY_PAGE_ENABLED, state.isVip(viewer));
        page.add(KEY_PAGE_OWNER, HomeRoutes.owner(request, user));
        return page;
    }

    /**
     * MemberIdRequest.memberId names the user greeted. A greeting goes once to each user (27
     * after); a user without VIP has the start data's freeGreetings, then 14. The pair tells that
     * the greeting went and how many the user has sent.
     */
    static Object sayHi(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        BackendState.Account user = target(request, request.string("memberId"));
        Set<Integer> greeted = greeted(request.state, viewer.userId);
        if (greeted.contains(user.userId)) {
            throw new BackendError(HI_ALREADY_SENT, "already greeted");
        }
        JsonElement free = section(request.state).get("freeGreetings");
        if (!request.state.isVip(viewer) && free != null && greeted.size() >= free.getAsInt()) {
            throw new BackendError(HI_NEEDS_VIP, "vip needed");
        }
        greeted.add(user.userId);
        JsonObject pair = new JsonObject();
        pair.addProperty(KEY_PAIR_ACTIVE, true);
        pair.addProperty(KEY_PAIR_COUNT, greeted.size());
        return pair;
    }

    /** Follow: ParamRequest.param names the user followed (TaggedRequester.requestPost). */
    static Object follow(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        BackendState.Account user = target(request, request.string("param"));
        request.state.relations.follow(viewer.userId, user.userId);
        return null;
    }

    /** Unfollow (TaggedRequester.requestGet). */
    static Object unfollow(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        BackendState.Account user = target(request, request.string("param"));
        request.state.relations.unfollow(viewer.userId, user.userId);
        return null;
    }

    /**
     * The multipart report of ReportActivity: userStringId (the user reported), position (where
     * it was filed), type (the category), content (the text) and the photo (certificateFile),
     * which is kept and served like the other media.
     */
    static Object report(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        List<Multipart.Part> parts = Multipart.parts(request);
        Multipart.Part target = Multipart.part(parts, "userStringId");
        BackendState.Account user = target(request, target == null ? null : target.text());
        Multipart.Part type = Multipart.part(parts, "type");
        Multipart.Part content = Multipart.part(parts, "content");
        Multipart.Part photo = Multipart.file(parts);
        if (type == null || content == null || content.text().trim().isEmpty() || photo == null) {
            throw new BackendError(REPORT_INCOMPLETE, "category, text and photo needed");
        }
        Multipart.Part position = Multipart.part(parts, "position");
        Profiles.Report report = new Profiles.Report();
        report.reporter = viewer.userId;
        report.target = user.userStringId;
        report.position = position == null ? null : position.text();
        report.type = type.text();
        report.content = content.text();
        report.photoName = photo.filename;
        report.photoPath = request.state.profiles.store(photo.filename, photo.contentType, photo.data);
        request.state.profiles.reports.add(report);
        return null;
    }

    /**
     * The tags a rating offers (RelationListRequest.filter, the call type, is not told apart):
     * enabled marks the tags offered with more than three stars.
     */
    static Object ratingTags(BackendRequest request) throws BackendError {
        request.account();
        JsonArray tags = new JsonArray();
        for (JsonElement element : request.state.profiles.ratingTags) {
            JsonObject tag = element.getAsJsonObject();
            JsonObject flag = new JsonObject();
            flag.addProperty(KEY_FLAG_INDEX, tag.get("index").getAsInt());
            flag.addProperty(KEY_FLAG_NAME, tag.get("name").getAsString());
            flag.addProperty(KEY_FLAG_ENABLED, tag.get("positive").getAsBoolean());
            tags.add(flag);
        }
        return tags;
    }

    /**
     * RelationUpdateRequest: userInfo names the user rated, relationType holds the stars (1 to
     * 5), relationIds the tags (1 to 3 known ones). A user's later rating of the same user
     * replaces the earlier one. The ratings show on the rated user's profile.
     */
    static Object rate(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        BackendState.Account user = target(request, request.string("userInfo"));
        int stars = request.integer("relationType", 0);
        List<Integer> tags = new ArrayList<>();
        JsonElement ids = request.body.get("relationIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                tags.add(id.getAsInt());
            }
        }
        if (user.userId == viewer.userId || stars < 1 || stars > MAX_STARS || tags.isEmpty()
                || tags.size() > MAX_RATING_TAGS || !knownTags(request.state).keySet().containsAll(tags)) {
            throw new BackendError(BAD_RATING, "rating refused");
        }
        List<Profiles.Rating> ratings = request.state.profiles.ratings.computeIfAbsent(user.userId, k -> new ArrayList<>());
        ratings.removeIf(rating -> rating.rater == viewer.userId);
        Profiles.Rating rating = new Profiles.Rating();
        rating.rater = viewer.userId;
        rating.stars = stars;
        rating.tags.addAll(tags);
        ratings.add(rating);
        return null;
    }

    /** A file under Profiles.MEDIA_PREFIX: start-data media, uploads, kept report photos. */
    static Object media(BackendRequest request) throws BackendError {
        BackendServer.Raw file = request.state.profiles.media.get(request.path);
        if (file == null) {
            throw new BackendError(NO_MEDIA, "no such file");
        }
        return file;
    }

    // ---- shared with MineRoutes

    static BackendState.Account target(BackendRequest request, String ref) throws BackendError {
        BackendState.Account user = HomeRoutes.find(request.state, ref);
        if (user == null) {
            throw new BackendError(UNKNOWN_USER, "no such user");
        }
        return user;
    }

    /**
     * One user as LongArticle, Article, ArticleDetail, ItemInfo and LongRecord read it: the
     * grid's user (HomeRoutes.user: ids, age, country, flag, level) with the name, avatar, gender,
     * signature and account type.
     */
    static JsonObject user(BackendRequest request, BackendState.Account account) {
        JsonObject user = HomeRoutes.user(request, account);
        JsonObject home = HomeRoutes.profile(request.state, account);
        user.addProperty(KEY_NICKNAME, account.nickname);
        user.addProperty(KEY_AVATAR_URL, account.avatarUrl);
        user.addProperty(KEY_GENDER, account.gender);
        user.addProperty(KEY_SIGNATURE, request.state.profiles.signatures.get(account.userId));
        if (home.has("type")) {
            user.addProperty(KEY_ACCOUNT_TYPE, home.get("type").getAsString());
        }
        return user;
    }

    static JsonArray photos(BackendRequest request, int userId) {
        JsonArray photos = new JsonArray();
        for (Profiles.Photo photo : request.state.profiles.photos(userId)) {
            String url = HomeRoutes.url(request, photo.path);
            JsonObject label = new JsonObject();
            label.addProperty(KEY_LABEL_INDEX, photo.index);
            label.addProperty(KEY_LABEL_TITLE, url);
            label.addProperty(KEY_LABEL_URL, url);
            photos.add(label);
        }
        return photos;
    }

    static JsonArray videos(BackendRequest request, BackendState.Account account) {
        JsonArray videos = new JsonArray();
        for (JsonElement element : Profiles.array(request.state.profiles.user(account.userId), "videos")) {
            JsonObject video = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty(KEY_FEED_ID, video.get("id").getAsLong());
            entry.addProperty(KEY_FEED_URL, HomeRoutes.url(request, video.get("url").getAsString()));
            entry.addProperty(KEY_FEED_LINK, HomeRoutes.url(request, video.get("url").getAsString()));
            entry.addProperty(KEY_FEED_AUTHOR_NAME, account.nickname);
            entry.addProperty(KEY_FEED_AUTHOR_LINK, HomeRoutes.url(request, video.get("cover").getAsString()));
            entry.addProperty(KEY_FEED_DATE, video.get("date").getAsString());
            videos.add(entry);
        }
        return videos;
    }

    /**
     * The gifts a user received, one item per kind, most received first: its name, icon, count
     * and price; the total counts them all.
     */
    static JsonObject gifts(BackendRequest request, int userId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        int total = 0;
        for (ChatRoutes.SentGift sent : received(request, userId)) {
            counts.merge(sent.giftId, 1, Integer::sum);
            total++;
        }
        List<Map.Entry<String, Integer>> kinds = new ArrayList<>(counts.entrySet());
        kinds.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> kind : kinds) {
            JsonObject gift = ChatRoutes.gift(request, kind.getKey());
            if (gift == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty(KEY_DETAIL_NAME, ChatRoutes.name(gift, request.string("language")));
            item.addProperty(KEY_DETAIL_DESCRIPTION, ChatRoutes.imageUrl(request, gift));
            item.addProperty(KEY_DETAIL_SUMMARY, String.valueOf(kind.getValue()));
            item.addProperty(KEY_DETAIL_CATEGORY, String.valueOf(gift.get("diamonds").getAsInt()));
            items.add(item);
        }
        JsonObject group = new JsonObject();
        group.addProperty(KEY_GROUP_TOTAL, total);
        group.add(KEY_GROUP_ITEMS, items);
        return group;
    }

    /**
     * The intimacy ranking: the three users who gave the user the most diamonds in gifts, most
     * first (the rank holds the diamonds).
     */
    static JsonArray intimates(BackendRequest request, int userId) {
        Map<Integer, Integer> diamonds = new LinkedHashMap<>();
        for (ChatRoutes.SentGift sent : received(request, userId)) {
            diamonds.merge(sent.senderId, sent.diamonds, Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> givers = new ArrayList<>(diamonds.entrySet());
        givers.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray records = new JsonArray();
        for (Map.Entry<Integer, Integer> giver : givers.subList(0, Math.min(3, givers.size()))) {
            BackendState.Account account = request.state.accountByUserId(giver.getKey());
            if (account == null) {
                continue;
            }
            JsonObject record = user(request, account);
            record.addProperty(KEY_RECORD_RANK, giver.getValue());
            records.add(record);
        }
        return records;
    }

    /**
     * The gifts a user received: those of the start data's "gifts" ({from, to, giftId}, at the
     * gift's price) and those sent since (ChatRoutes).
     */
    static List<ChatRoutes.SentGift> received(BackendRequest request, int userId) {
        List<ChatRoutes.SentGift> received = new ArrayList<>();
        for (JsonElement element : Profiles.array(section(request.state), "gifts")) {
            JsonObject given = element.getAsJsonObject();
            JsonObject gift = ChatRoutes.gift(request, given.get("giftId").getAsString());
            if (given.get("to").getAsInt() == userId && gift != null) {
                ChatRoutes.SentGift sent = new ChatRoutes.SentGift();
                sent.senderId = given.get("from").getAsInt();
                sent.receiverId = userId;
                sent.giftId = given.get("giftId").getAsString();
                sent.diamonds = gift.get("diamonds").getAsInt();
                received.add(sent);
            }
        }
        for (ChatRoutes.SentGift sent : request.state.sentGifts) {
            if (sent.receiverId == userId) {
                received.add(sent);
            }
        }
        return received;
    }

    /**
     * The ratings a user received: how many, the average stars, and each tag given with how often
     * it was given, most given first.
     */
    static JsonObject ratingSummary(BackendState state, int userId) {
        List<Profiles.Rating> ratings = state.profiles.ratings.getOrDefault(userId, List.of());
        Map<Integer, String> known = knownTags(state);
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        int stars = 0;
        for (Profiles.Rating rating : ratings) {
            stars += rating.stars;
            for (int tag : rating.tags) {
                counts.merge(tag, 1, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> tags = new ArrayList<>(counts.entrySet());
        tags.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray details = new JsonArray();
        for (Map.Entry<Integer, Integer> tag : tags) {
            JsonObject item = new JsonObject();
            item.addProperty(KEY_SCORE_INDEX, tag.getKey());
            item.addProperty(KEY_SCORE_LABEL, known.get(tag.getKey()));
            item.addProperty(KEY_SCORE_SCORE, tag.getValue());
            details.add(item);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty(KEY_SUMMARY_TOTAL, ratings.size());
        summary.addProperty(KEY_SUMMARY_AVERAGE, ratings.isEmpty() ? 0 : (double) stars / ratings.size());
        summary.add(KEY_SUMMARY_DETAILS, details);
        return summary;
    }

    static Map<Integer, String> knownTags(BackendState state) {
        Map<Integer, String> tags = new LinkedHashMap<>();
        for (JsonElement element : state.profiles.ratingTags) {
            tags.put(element.getAsJsonObject().get("index").getAsInt(), element.getAsJsonObject().get("name").getAsString());
        }
        return tags;
    }

    static Set<Integer> greeted(BackendState state, int userId) {
        return state.profiles.greeted.computeIfAbsent(userId, k -> new HashSet<>());
    }

    static JsonObject section(BackendState state) {
        JsonElement profiles = state.data.get("profiles");
        return profiles != null && profiles.isJsonObject() ? profiles.getAsJsonObject() : new JsonObject();
    }
}
