/*
 * Handles the broadcast sent when the incoming-call notification is dismissed. Unless a call is
 * already in progress, it rejects the invitation named by the extras, clears the answering flag,
 * and cancels the notification.
 */
package com.selbetor.blinkchat.achat.nertcvideocall.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;

import call.model.CallStatus;

/**
 * Gets the delete intent of the incoming-call notification: a dismissed notification rejects
 * that call.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_CANCELLED = "notification_cancelled";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, or a null intent, is ignored.
        if (intent == null || !ACTION_CANCELLED.equals(intent.getAction())) {
            return;
        }
        // While CallStatus reports a call in progress, a dismissed notification must not reject
        // anything.
        if (CallStatus.Holder.INSTANCE.calling) {
            return;
        }
        // These are the same extra keys that NERTCAudioCallActivity reads for an incoming call.
        String requestId = intent.getStringExtra("invent_requestId");
        String channelId = intent.getStringExtra("invent_channelId");
        String fromAccountId = intent.getStringExtra("invent_fromAccountId");
        NERTCVideoCall.sharedInstance().reject(requestId, channelId, fromAccountId, null);
        CallStatus.Holder.INSTANCE.answering = false;
        CallInstance.Holder.INSTANCE.stop();
    }
}
