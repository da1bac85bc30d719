package app.util.call;

import com.selbetor.blinkchat.achat.nertcvideocall.service.CallInstance;

import app.call.util.LogUtils;
import call.model.CallStatus;

import java.util.TimerTask;

/**
 * Ends the wait for an incoming call that was not answered in time: its notification goes and a
 * new call is no longer refused as busy.
 */
public class CallTimeoutTask extends TimerTask {

    public final String channelId;

    public CallTimeoutTask(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void run() {
        CallStatus status = CallStatus.Holder.INSTANCE;
        // A call that was accepted keeps running.
        if (status.calling) {
            return;
        }
        LogUtils.log("CallTimeoutTask", "timeout: " + channelId);
        status.answering = false;
        CallInstance.Holder.INSTANCE.stop();
    }
}
