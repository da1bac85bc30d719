// Part of the app backend stand-in: the endpoints of voice and video calls (the allow-call check) and
// of the robot call (accepting it, counting its videos).
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class CallRoutes {

    /** app/rank/api/RankCoinApi.queryMember(MemberQueryRequest), sent by RequestManager.fetchMember. */
    public static final String ALLOW_CALL = "/qmTsiuPPBbKiT0GuxRKwIg==/0ocHBJYr9ctjgmYmN1zjLCErcI8scepWDFxB2TZk3ME=";

    /** app/api/service/ApiService.acceptVideo() (RobotAVActivity); the interface gives this plain path. */
    public static final String ROBOT_ACCEPT = "/robot/accept";
    /** app/api/service/ApiService.addUserVideoNum() (RobotAVActivity); the interface gives this plain path. */
    public static final String ROBOT_VIDEO = "/robot/video";

    /** Refusal code: a call type without a price. */
    public static final int UNKNOWN_CALL_TYPE = 30;

    /** The keys of app.model.response.FlagSet. */
    static final String KEY_ENABLED = "eanyomucgth";
    static final String KEY_VISIBLE = "mseimibhecr";
    static final String KEY_ARCHIVED = "ailrlhokwpCmagljl";
    /** The key of app.blink.chat.model.response.AcceptResponse (no SerializedName: its field name). */
    static final String KEY_FLAG = "flag";

    private CallRoutes() {
    }

    public static void register(BackendServer server) {
        server.route(ALLOW_CALL, CallRoutes::allowCall);
        server.route(ROBOT_ACCEPT, CallRoutes::robotAccept);
        server.route(ROBOT_VIDEO, CallRoutes::robotVideo);
    }

    /**
     * May the user call this one (userId) this way (token: "voiceChat" or "videoChat")? RequestManager
     * reads archived as allowed, a false visible as "VIP needed" and a false enabled as "diamonds
     * needed": a call needs VIP and the diamonds of its first minute (the chat section's
     * callPrices).
     */
    static Object allowCall(BackendRequest request) throws BackendError {
        BackendState.Account caller = request.account();
        BackendState.Account callee = HomeRoutes.find(request.state, request.string("userId"));
        if (callee == null || callee.userId == caller.userId || HomeRoutes.isBlocked(request.state, caller, callee)) {
            throw new BackendError(HomeRoutes.UNKNOWN_USER, "no such user");
        }
        JsonElement chat = request.state.data.get("chat");
        JsonElement prices = chat != null && chat.isJsonObject() ? chat.getAsJsonObject().get("callPrices") : null;
        JsonElement price = prices != null && prices.isJsonObject() ? prices.getAsJsonObject().get(request.string("token")) : null;
        if (price == null) {
            throw new BackendError(UNKNOWN_CALL_TYPE, "no such call type");
        }
        boolean vip = request.state.isVip(caller);
        boolean diamonds = caller.diamonds >= price.getAsInt();
        JsonObject flags = new JsonObject();
        flags.addProperty(KEY_VISIBLE, vip);
        flags.addProperty(KEY_ENABLED, diamonds);
        flags.addProperty(KEY_ARCHIVED, vip && diamonds);
        return flags;
    }

    /**
     * May the user watch the robot call's video? A VIP may; another user only while fewer videos
     * have been counted for them than the calls section's freeRobotVideos.
     */
    static Object robotAccept(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        JsonElement calls = request.state.data.get("calls");
        JsonElement free = calls != null && calls.isJsonObject() ? calls.getAsJsonObject().get("freeRobotVideos") : null;
        int watched = request.state.robotVideos.getOrDefault(account.userId, 0);
        JsonObject answer = new JsonObject();
        answer.addProperty(KEY_FLAG, request.state.isVip(account) || watched < (free == null ? 0 : free.getAsInt()));
        return answer;
    }

    /**
     * Counts one more robot call video watched by the user.
     */
    static Object robotVideo(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        request.state.robotVideos.merge(account.userId, 1, Integer::sum);
        return null;
    }
}
