// Part of the app backend stand-in: the endpoints of the mine tab and the settings (the own profile
// and its counts, the profile and avatar update, the photo album, the visitors, the system
// notices and their unread count, the linked social accounts, setting and changing the password),
// and the agreement and privacy pages that BlinkWebViewActivity shows. The relation lists are
// HomeRoutes.RELATION_PAGE and the level HomeRoutes.LEVEL; logging out calls no backend.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MineRoutes {

    /** app/api/service/ApiService.fetchNotices(): the signed-in user's own profile. */
    public static final String OWN_PROFILE = "/a5Mlk2ZZCEjuYTJEmuOQSA==/zThBM6Ciw1zdcGLlLcV0rQ==";
    /** app/api/service/ApiService.fetchAccount(): the friends, following and fans counts. */
    public static final String COUNTS = "/HVREsVQPXKWZsbymijucTg==/N_Ah-Aw7Q4vjsDzQN4lkNQ==";
    /** app/api/service/ApiService.fetchBalance(): the count of unread notices. */
    public static final String UNREAD_NOTICES = "/Ka_oD7z2x6WKVd5intQx2w==/ab6Q-23A8_RunIyJKUGCQg==";
    /** app/api/service/ApiService.fetchDetail(NotificationRequest): a page of system notices. */
    public static final String NOTICES = "/Ka_oD7z2x6WKVd5intQx2w==/vyVCWTXykVC0UDfyMQiFlCErcI8scepWDFxB2TZk3ME=";
    /** app/api/service/ApiService.submitSignIn(ArticleDetail): saves the nickname and signature. */
    public static final String UPDATE_PROFILE = "/a5Mlk2ZZCEjuYTJEmuOQSA==/MqSAMrML-ztxDUHqQwWy7ycflhqSXuhb9jLAMDxgx6Q=";
    /** app/api/service/ApiService.uploadIcon(icon): the new avatar. */
    public static final String UPLOAD_AVATAR = "/a5Mlk2ZZCEjuYTJEmuOQSA==/5DEuhTnF6QIbr1dpMe9E1yErcI8scepWDFxB2TZk3ME=";
    /** app/api/service/ApiService.fetchItems(UploadRequest): a page of the own photo album. */
    public static final String PHOTOS = "/WNWoleb94At1vtDVf9LL3w==/0UH-BySl6K_6uUwqphfApSJNNFPkXDTPyZALcVbEhXQ=";
    /** app/api/service/ApiService.uploadImage(image): a new photo of the album. */
    public static final String UPLOAD_PHOTO = "/WNWoleb94At1vtDVf9LL3w==/32-VgRY-r-H6ETsbDOOtO5RVbMrAdD2O90GHaEOyZDU=";
    /** app/api/service/ApiService.fetchBanners(): who visited the signed-in user. */
    public static final String VISITORS = "/WNWoleb94At1vtDVf9LL3w==/h55cx4Z2NDMz96ccnmX6zuvnFCGNlQM5--iNGlnelQw=";
    /** app/api/service/ApiService.fetchCategories(): which social accounts are linked. */
    public static final String LINKED_ACCOUNTS = "/a5Mlk2ZZCEjuYTJEmuOQSA==/78UXxNydKAx3HdacR2yFrqLi_ckhdUFA4PmdchEdHbA=";
    /** app/api/service/ApiService.submitAuth(AuthRequest): unlinks a social account. */
    public static final String UNLINK = "/a5Mlk2ZZCEjuYTJEmuOQSA==/h-ztisCF7_xn79Vcm4yWKDcpZH5tgio1kkZGY_yCuQ8=";
    /** app/api/service/ApiService.submitRecharge(SetPasswordRequest): the first password. */
    public static final String SET_PASSWORD = "/a5Mlk2ZZCEjuYTJEmuOQSA==/DlRcMSd5R91LgOSwIgmZvRKfXVtJDARl8GXnu5riQW8=";
    /** app/main/ApiService.changePassword(ChangePasswordRequest). */
    public static final String CHANGE_PASSWORD = "/WNWoleb94At1vtDVf9LL3w==/X7tQEbmZVXm3ZhJOcPgtdXtrfVjuENg4ADl3RDMJJOo=";
    /** The pages of this server (EntranceActivity's user_agreement_url and privacy_policy_url paths). */
    public static final String AGREEMENT_PAGE = "/agreement.html";
    public static final String PRIVACY_PAGE = "/privacy.html";

    /** Refusals: EditInformationActivity tells 45 and 46 apart, ChangePasswordActivity 8. */
    public static final int OLD_PASSWORD_WRONG = 8;
    public static final int NICKNAME_ILLEGAL = 45;
    public static final int SIGNATURE_ILLEGAL = 46;
    public static final int NO_FILE = 24;
    public static final int PASSWORD_REFUSED = 25;
    public static final int UNKNOWN_ACCOUNT_KIND = 26;

    /** The social accounts UserInfoActivity shows. */
    static final List<String> SOCIAL = List.of("facebook", "google");

    /** The keys of app.model.response.ArticleDetail beyond the user keys of ProfileRoutes. */
    static final String KEY_ACCOUNT = "arciceocuenst";
    /** The keys of app.model.response.Spacing. */
    static final String KEY_FANS = "fvadngshNhukmmbuewr";
    static final String KEY_FOLLOWING = "fiovlbloojwaejdxNvurmvbmedr";
    static final String KEY_FRIENDS = "furmixeuntdyNougmhbzenr";
    /** The keys of app.model.response.ListHolder and of its entries, ListHolder.TimedEntry. */
    static final String KEY_ENTRIES = "dkaitna";
    static final String KEY_ENTRY_INDEX = "ind";
    static final String KEY_ENTRY_LABEL = "chounmtkeengt";
    static final String KEY_ENTRY_START = "ufpgddartiebTbimmte";
    static final String KEY_ENTRY_END = "csrxeiaetxekTpihmye";
    static final String KEY_ENTRY_LEVEL = "rfecasd";
    /** The keys of app.model.response.NamedFlag. */
    static final String KEY_NAMED_NAME = "nqakmye";
    static final String KEY_NAMED_FLAG = "baiynwd";

    private MineRoutes() {
    }

    public static void register(BackendServer server) {
        server.route(OWN_PROFILE, MineRoutes::ownProfile);
        server.route(COUNTS, MineRoutes::counts);
        server.route(UNREAD_NOTICES, MineRoutes::unreadNotices);
        server.route(NOTICES, MineRoutes::notices);
        server.route(UPDATE_PROFILE, MineRoutes::updateProfile);
        server.route(UPLOAD_AVATAR, MineRoutes::uploadAvatar);
        server.route(PHOTOS, MineRoutes::photos);
        server.route(UPLOAD_PHOTO, MineRoutes::uploadPhoto);
        server.route(VISITORS, MineRoutes::visitors);
        server.route(LINKED_ACCOUNTS, MineRoutes::linkedAccounts);
        server.route(UNLINK, MineRoutes::unlink);
        server.route(SET_PASSWORD, MineRoutes::setPassword);
        server.route(CHANGE_PASSWORD, MineRoutes::changePassword);
        server.route(AGREEMENT_PAGE, request -> page(request, "agreement"));
        server.route(PRIVACY_PAGE, request -> page(request, "privacy"));
    }

    /** The signed-in user as ArticleDetail reads it, with the account name and country code. */
    static Object ownProfile(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        JsonObject user = ProfileRoutes.user(request, account);
        user.addProperty(KEY_ACCOUNT, account.account);
        user.addProperty(ProfileRoutes.KEY_COUNTRY, account.country);
        return user;
    }

    /** How many fans, followed users and friends the user has (blocked users not counted). */
    static Object counts(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        Relations relations = request.state.relations;
        JsonObject counts = new JsonObject();
        counts.addProperty(KEY_FANS, relations.fans(account.userId).size());
        counts.addProperty(KEY_FOLLOWING, relations.following(account.userId).size());
        counts.addProperty(KEY_FRIENDS, relations.friends(account.userId).size());
        return counts;
    }

    /** The notices the user has not listed yet. */
    static Object unreadNotices(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        int read = request.state.profiles.noticesRead.getOrDefault(account.userId, 0);
        return Math.max(0, notices(request.state, account).size() - read);
    }

    /**
     * A page of the notices to everyone and to the user ("to" in the start data), the latest
     * first; listing them marks them read. The text is HTML, whose "vip" links open the VIP page.
     */
    static Object notices(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        List<JsonObject> all = notices(request.state, account);
        request.state.profiles.noticesRead.put(account.userId, all.size());
        JsonArray entries = new JsonArray();
        for (JsonObject notice : HomeRoutes.page(all, request.integer("page", 1), request.integer("pageSize", 0))) {
            JsonObject entry = new JsonObject();
            entry.addProperty(KEY_ENTRY_INDEX, notice.get("id").getAsInt());
            entry.addProperty(KEY_ENTRY_LABEL, notice.get("text").getAsString());
            entry.addProperty(KEY_ENTRY_START, notice.get("time").getAsLong());
            entry.addProperty(KEY_ENTRY_END, notice.has("until") ? notice.get("until").getAsLong() : 0);
            entry.addProperty(KEY_ENTRY_LEVEL, notice.has("level") ? notice.get("level").getAsInt() : 0);
            entries.add(entry);
        }
        JsonObject holder = new JsonObject();
        holder.add(KEY_ENTRIES, entries);
        return holder;
    }

    static List<JsonObject> notices(BackendState state, BackendState.Account account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : state.profiles.notifications) {
            JsonObject notice = element.getAsJsonObject();
            if (!notice.has("to") || notice.get("to").getAsInt() == account.userId) {
                list.add(notice);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return list;
    }

    /**
     * The edited ArticleDetail: its nickname (not blank, at most the start data's maxNickname
     * characters, else 45) and signature (at most maxSignature, else 46) are saved.
     */
    static Object updateProfile(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        JsonObject section = ProfileRoutes.section(request.state);
        String nickname = request.string(ProfileRoutes.KEY_NICKNAME);
        String signature = request.string(ProfileRoutes.KEY_SIGNATURE);
        if (nickname == null || nickname.trim().isEmpty() || tooLong(section, "maxNickname", nickname)) {
            throw new BackendError(NICKNAME_ILLEGAL, "nickname illegal");
        }
        if (signature != null && tooLong(section, "maxSignature", signature)) {
            throw new BackendError(SIGNATURE_ILLEGAL, "signature illegal");
        }
        account.nickname = nickname.trim();
        request.state.profiles.signatures.put(account.userId, signature);
        return null;
    }

    static boolean tooLong(JsonObject section, String limit, String text) {
        return section.has(limit) && text.length() > section.get(limit).getAsInt();
    }

    /** The multipart icon becomes the user's avatar, served by this server. */
    static Object uploadAvatar(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        Multipart.Part file = upload(request);
        String path = request.state.profiles.store(file.filename, file.contentType, file.data);
        account.avatarUrl = HomeRoutes.url(request, path);
        return null;
    }

    /** A page of the user's photos (UploadRequest's page and pageSize), the latest first. */
    static Object photos(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        JsonArray all = ProfileRoutes.photos(request, account.userId);
        List<JsonElement> latestFirst = new ArrayList<>();
        all.forEach(latestFirst::add);
        Collections.reverse(latestFirst);
        JsonArray page = new JsonArray();
        for (JsonElement photo : HomeRoutes.page(latestFirst, request.integer("page", 1), request.integer("pageSize", 0))) {
            page.add(photo);
        }
        return page;
    }

    /** The multipart image joins the user's photos (shown on their profile); the answer is it. */
    static Object uploadPhoto(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        Multipart.Part file = upload(request);
        Profiles profiles = request.state.profiles;
        Profiles.Photo photo = profiles.addPhoto(account.userId, profiles.store(file.filename, file.contentType, file.data));
        String url = HomeRoutes.url(request, photo.path);
        JsonObject label = new JsonObject();
        label.addProperty(ProfileRoutes.KEY_LABEL_INDEX, photo.index);
        label.addProperty(ProfileRoutes.KEY_LABEL_TITLE, url);
        label.addProperty(ProfileRoutes.KEY_LABEL_URL, url);
        return label;
    }

    static Multipart.Part upload(BackendRequest request) throws BackendError {
        Multipart.Part file = Multipart.file(Multipart.parts(request));
        if (file == null) {
            throw new BackendError(NO_FILE, "no file");
        }
        return file;
    }

    /**
     * Who visited the user's profile, the latest first, as ItemInfo reads them. Every user gets
     * the list: VisitorActivity shows it whole to VIP users and, to others, counts it and shows
     * the first ones behind the VIP offer.
     */
    static Object visitors(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        JsonArray visitors = new JsonArray();
        for (int visitor : request.state.relations.visitors(account.userId)) {
            BackendState.Account other = request.state.accountByUserId(visitor);
            if (other != null) {
                visitors.add(ProfileRoutes.user(request, other));
            }
        }
        return visitors;
    }

    /** Each social account with whether it is linked (linking is the sign-in with it). */
    static Object linkedAccounts(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        JsonArray list = new JsonArray();
        for (String name : SOCIAL) {
            JsonObject flag = new JsonObject();
            flag.addProperty(KEY_NAMED_NAME, name);
            flag.addProperty(KEY_NAMED_FLAG, request.state.profiles.linked(account.userId).contains(name));
            list.add(flag);
        }
        return list;
    }

    /** AuthRequest.name, "facebook" or "google", is no longer linked. */
    static Object unlink(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        String name = request.string("name");
        if (!SOCIAL.contains(name)) {
            throw new BackendError(UNKNOWN_ACCOUNT_KIND, "unknown account kind");
        }
        request.state.profiles.linked(account.userId).remove(name);
        return null;
    }

    /** SetPasswordRequest.password becomes the password of an account that has none yet. */
    static Object setPassword(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        String password = request.string("password");
        if (account.password != null && !account.password.isEmpty()) {
            throw new BackendError(PASSWORD_REFUSED, "password already set");
        }
        if (password == null || password.isEmpty()) {
            throw new BackendError(PASSWORD_REFUSED, "empty password");
        }
        account.password = password;
        return null;
    }

    /** ChangePasswordRequest: the old password must be the account's (else 8); the new one replaces it. */
    static Object changePassword(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        String oldPassword = request.string("oldPassword");
        String newPassword = request.string("newPassword");
        if (account.password == null || !account.password.equals(oldPassword)) {
            throw new BackendError(OLD_PASSWORD_WRONG, "old password wrong");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            throw new BackendError(PASSWORD_REFUSED, "empty password");
        }
        account.password = newPassword;
        return null;
    }

    /** A page of the start data's "pages" section, as HTML (no sign-in needed). */
    static Object page(BackendRequest request, String name) throws BackendError {
        JsonElement page = findPage(ProfileRoutes.section(request.state), name);
        if (page == null) {
            throw new BackendError(ProfileRoutes.NO_MEDIA, "no such page");
        }
        JsonObject content = page.getAsJsonObject();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(content.get("title").getAsString())).append("</title></head><body><h1>")
                .append(escape(content.get("title").getAsString())).append("</h1>");
        for (JsonElement paragraph : Profiles.array(content, "paragraphs")) {
            html.append("<p>").append(escape(paragraph.getAsString())).append("</p>");
        }
        html.append("</body></html>");
        return new BackendServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonElement findPage(JsonObject section, String name) {
        for (JsonElement element : Profiles.array(section, "pages")) {
            if (name.equals(element.getAsJsonObject().get("name").getAsString())) {
                return element;
            }
        }
        return null;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
