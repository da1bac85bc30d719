// Part of the app backend stand-in: the endpoints of the network and session core (VIP flag refresh
// of UserInfoManager, app config).
package standin.backend;

import com.google.gson.JsonObject;

public final class SessionRoutes {

    /** app/net2/ApiService.getData and app/main/ApiService.getServerStatus. */
    public static final String USER_FLAG = "/qmTsiuPPBbKiT0GuxRKwIg==/pj8GDx7HuYOFYd9t_QGSdwf6JUe5CHeVQldsC1Y4CD4=";
    /** app/main/ApiService.getConfig. */
    public static final String CONFIG = "/WNWoleb94At1vtDVf9LL3w==/x382b1tmb4e2k8J51Tm01Q==";

    /** The keys of app.model.response.TimedFlag. */
    static final String KEY_FLAG = "icszMqeimabyeor";
    static final String KEY_TIMESTAMP = "ojuateTfismle";

    private SessionRoutes() {
    }

    public static void register(BackendServer server) {
        server.route(USER_FLAG, SessionRoutes::userFlag);
        server.route(CONFIG, SessionRoutes::config);
    }

    /**
     * The signed-in user's VIP flag and the end of the membership.
     */
    static Object userFlag(BackendRequest request) throws BackendError {
        BackendState.Account account = request.account();
        JsonObject flag = new JsonObject();
        flag.addProperty(KEY_FLAG, request.state.isVip(account));
        flag.addProperty(KEY_TIMESTAMP, account.vipUntil);
        return flag;
    }

    static Object config(BackendRequest request) {
        return request.state.config.deepCopy();
    }
}
