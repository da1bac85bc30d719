// Part of the app backend stand-in: the endpoints of the video feed (the pages of the feed, marking a
// video not interesting, blocking its author). The feed lists the profiles' videos, whose files
// ProfileRoutes serves.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class VideoRoutes {

    /** app/video/api/VideoApi.getVideoList(VideoListRequest). */
    public static final String FEED = "/WNWoleb94At1vtDVf9LL3w==/D1hrmx_aE2cAFx4gb-0tS8wgmHrMxOVO382vr4QpGQo=";
    /** app/video/api/VideoApi.postNotInterested(NotInterestedRequest). */
    public static final String NOT_INTERESTED = "/gK8pHk5NfNabKC7_04G0uQ==/zWc6BCTpSprf9isitmnnzQ==";
    /** app/video/api/VideoApi.blockUser(BlockRequest), also sent by PersonalInfoActivity. */
    public static final String BLOCK = "/gK8pHk5NfNabKC7_04G0uQ==/Y0XThvGZdMbuU9np4au3dg==";

    /** Refusal code: the request names no video of the feed. */
    public static final int UNKNOWN_FEED = 21;

    /** The keys of app.model.response.Feed. */
    static final String KEY_FEED_ID = "vxiydtefocIqd";
    static final String KEY_FEED_TITLE = "vxitdcetokUlrql";
    static final String KEY_FEED_URL = "crorvbefrlUdrjl";
    static final String KEY_FEED_DATE = "dxezsvc";
    static final String KEY_FEED_META = "utsqeqr";
    static final String KEY_FEED_OWNER = "lqemvpeolgDjaztoa";

    private VideoRoutes() {
    }

    public static void register(BackendServer server) {
        server.route(FEED, VideoRoutes::feed);
        server.route(NOT_INTERESTED, VideoRoutes::notInterested);
        server.route(BLOCK, VideoRoutes::block);
    }

    /**
     * One page (pageIndex from 1) of the videos on other users' profiles (Profiles: the start
     * profiles' "videos"), newest first, without those the user marked not interesting and those
     * of authors blocked either way. The files are the profiles' media.
     */
    static Object feed(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : videos(request.state)) {
            BackendState.Account author = request.state.accountByUserId(video.get("userId").getAsInt());
            if (author.userId != viewer.userId && !HomeRoutes.isBlocked(request.state, viewer, author)
                    && !notInterested(request.state, viewer).contains(video.get("id").getAsInt())) {
                videos.add(video);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonObject video : HomeRoutes.page(videos, request.integer("pageIndex", 1), request.integer("pageSize", 0))) {
            BackendState.Account author = request.state.accountByUserId(video.get("userId").getAsInt());
            JsonObject feed = new JsonObject();
            feed.addProperty(KEY_FEED_ID, video.get("id").getAsInt());
            feed.addProperty(KEY_FEED_TITLE, HomeRoutes.url(request, video.get("url").getAsString()));
            feed.addProperty(KEY_FEED_URL, HomeRoutes.url(request, video.get("cover").getAsString()));
            feed.addProperty(KEY_FEED_DATE, video.get("date").getAsString());
            feed.add(KEY_FEED_META, HomeRoutes.user(request, viewer, author));
            feed.add(KEY_FEED_OWNER, HomeRoutes.owner(request, author));
            page.add(feed);
        }
        return page;
    }

    /**
     * The video leaves this user's feed.
     */
    static Object notInterested(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        int feedId = request.integer("feedId", 0);
        for (JsonObject video : videos(request.state)) {
            if (video.get("id").getAsInt() == feedId) {
                notInterested(request.state, viewer).add(feedId);
                return null;
            }
        }
        throw new BackendError(UNKNOWN_FEED, "no such video");
    }

    /**
     * The user blocks another: from then on neither sees the other in the grid, the feed and the
     * rank lists.
     */
    static Object block(BackendRequest request) throws BackendError {
        BackendState.Account viewer = request.account();
        BackendState.Account other = HomeRoutes.find(request.state, request.string("userId"));
        if (other == null || other.userId == viewer.userId) {
            throw new BackendError(HomeRoutes.UNKNOWN_USER, "no such user");
        }
        request.state.relations.block(viewer.userId, other.userId);
        return null;
    }

    static Set<Integer> notInterested(BackendState state, BackendState.Account viewer) {
        return state.notInterested.computeIfAbsent(viewer.userId, id -> new HashSet<>());
    }

    /**
     * Every account's profile videos, each with its author's userId, newest first.
     */
    static List<JsonObject> videos(BackendState state) {
        List<JsonObject> videos = new ArrayList<>();
        for (BackendState.Account account : state.accounts.values()) {
            for (JsonElement element : Profiles.array(state.profiles.user(account.userId), "videos")) {
                JsonObject video = element.getAsJsonObject().deepCopy();
                video.addProperty("userId", account.userId);
                videos.add(video);
            }
        }
        videos.sort(Comparator.comparing((JsonObject video) -> video.get("date").getAsString()).reversed()
                .thenComparingInt(video -> video.get("id").getAsInt()));
        return videos;
    }
}
