// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): push messages delivered through FCM.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {
    /**
     * True when the intent is the click of an IM push that FCM showed.
     */
    boolean isFCMIntent(Intent intent);

    /**
     * The push payload the sender set on the message, as JSON.
     */
    String parseFCMPayload(Intent intent);
}
