/*
 * Callback that receives the filled intent, logs the user pair and then always starts the
 * activity. On API 29 or higher, while the app is in the background and CallInstance has no
 * activated call, it first posts a call notification built from the ids stored at construction.
 */
package app.util.call;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.netease.nimlib.app.AppForegroundWatcherCompat;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selbetor.blinkchat.achat.nertcvideocall.service.CallInstance;
import com.selbetor.blinkchat.achat.ui.ui.RobotAVActivity;

import app.call.util.CallUtils;
import app.call.util.LogUtils;
import app.common.base.ContextProvider;

/**
 * Opens the robot call once RobotAVActivity.StartMe has filled the intent, with the same
 * background notification as an ordinary incoming call.
 */
public class RobotCallCallback implements RobotAVActivity.onIntentListener {

    public final String userId;
    public final IMMessage message;
    public final Intent intent;
    public final String inventRequestId;
    public final String fromAccountId;
    public final String requestId;
    public final String channelId;

    public RobotCallCallback(String userId, IMMessage message, Intent intent, String inventRequestId,
                             String fromAccountId, String requestId, String channelId) {
        this.userId = userId;
        this.message = message;
        this.intent = intent;
        this.inventRequestId = inventRequestId;
        this.fromAccountId = fromAccountId;
        this.requestId = requestId;
        this.channelId = channelId;
    }

    @Override
    public void onIntent(Intent intent) {
        LogUtils.log("RobotCallCallback", userId + " <- " + fromAccountId);
        Context context = ContextProvider.Holder.context;
        if (Build.VERSION.SDK_INT >= 29 && AppForegroundWatcherCompat.isBackground()
                && !CallInstance.Holder.INSTANCE.callActivated) {
            Notification notification = CallUtils.buildCallNotification(intent, inventRequestId, fromAccountId,
                    requestId, channelId);
            // A null manager skips the notification, but the activity is still started.
            NotificationManager manager = CallInstance.Holder.INSTANCE.notificationManager;
            if (manager != null) {
                // CALL_NOTIFICATION_ID is shared, so this replaces any call notification already
                // shown under that id.
                manager.notify(CallInstance.CALL_NOTIFICATION_ID, notification);
            }
        }
        // The activity is started from ContextProvider.Holder.context, not from an activity
        // context.
        context.startActivity(intent);
    }
}
