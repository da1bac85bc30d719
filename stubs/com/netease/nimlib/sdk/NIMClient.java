// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): the entry point that hands out the SDK services.
package com.netease.nimlib.sdk;

import standin.im.ImClient;

public class NIMClient {

    /**
     * AuthService, AuthServiceObserver, MsgService, MsgServiceObserve and MixPushService are all served
     * by the one in-process client.
     */
    public static <T> T getService(Class<T> service) {
        return service.cast(ImClient.INSTANCE);
    }

    /**
     * Whether incoming messages raise system notifications. The stand-in raises none either way.
     */
    public static void toggleNotification(boolean on) {
    }
}
