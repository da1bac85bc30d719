/*
 * Timer task that stores one incoming call's message, caller account, request id, channel id and
 * delay. When the timer fires, it passes them unchanged to CallUtils.startIncomingCall on the
 * timer's thread.
 */
package app.util.call;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.call.util.CallUtils;

import java.util.TimerTask;

/**
 * Offers an incoming call again once the call that was being answered has settled.
 */
public class RetryIncomingCallTask extends TimerTask {

    public final IMMessage message;
    public final String fromAccountId;
    public final String requestId;
    public final String channelId;
    /**
     * Forwarded as is; CallUtils.startIncomingCall decides its unit.
     */
    public final int delayTimer;

    public RetryIncomingCallTask(IMMessage message, String fromAccountId, String requestId, String channelId,
                                 int delayTimer) {
        this.message = message;
        this.fromAccountId = fromAccountId;
        this.requestId = requestId;
        this.channelId = channelId;
        this.delayTimer = delayTimer;
    }

    @Override
    public void run() {
        CallUtils.startIncomingCall(message, fromAccountId, requestId, channelId, delayTimer);
    }
}
