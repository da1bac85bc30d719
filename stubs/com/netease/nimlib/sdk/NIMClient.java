// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): the entry point that hands out the SDK services.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.LoginInfo;

import standin.im.ImClient;

public class NIMClient {

    /**
     * The SDK's set-up at the app's start. With a stored account the SDK signs it in by itself once the
     * start has run, so its status reaches the observers registered by then.
     */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) {
            new Handler(Looper.getMainLooper()).post(() -> ImClient.INSTANCE.login(info));
        }
    }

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
