package app.core;

import app.main.RequestManager;
import common.util.Tools;

import java.util.HashMap;
import java.util.List;

/**
 * Entry point of the chat service: the request manager under the names its callers use (api,
 * service, requestManager), the callbacks screens register under their tag, the user lookup and
 * the failure reports.
 */
public class ServiceLocator {

    public final RequestManager requestManager = RequestManager.SingletonHolder.instance;
    public final RequestManager api = requestManager;
    public final RequestManager service = requestManager;

    /**
     * Callbacks grouped by the caller's tag, then by a per-call key. callbackMap is the same map.
     */
    public final HashMap<String, HashMap<Object, RequestCallback2>> callbacks = new HashMap<>();
    public final HashMap<String, HashMap<Object, RequestCallback2>> callbackMap = callbacks;

    public static class Holder {
        public static final ServiceLocator INSTANCE = new ServiceLocator();
        public static final ServiceLocator instance = INSTANCE;
    }

    /**
     * Looks up the chat users with these ids; the callback gets the list of users found.
     */
    public void queryUsers(String tag, List<String> userIds, RequestCallback2 callback) {
        requestManager.fetchItems(tag, userIds, callback);
    }

    public void batchQueryUsers(String tag, List<String> userIds, RequestCallback2 callback) {
        queryUsers(tag, userIds, callback);
    }

    public static void log(String tag, String method, int code, String message) {
        Tools.logError(tag, method, code, message);
    }

    public static void reportError(String tag, String method, int code, String message) {
        Tools.logError(tag, method, code, message);
    }

    public static void logWarning(String tag, String method, int code, String message) {
        Tools.logError(tag, method, code, message);
    }

    public static void report(String tag, String method, int code, String message) {
        Tools.logError(tag, method, code, message);
    }
}
