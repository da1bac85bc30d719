/*
 * Sends a chat message once a transform attempt ends: a result is attached to the message first,
 * while a failure sends it unchanged after a short delay.
 */
package app.chat.gift;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.util.transform.TransformCallback;

import java.util.HashMap;
import java.util.Map;

public class TransformResultCallback implements TransformCallback {

    private final IMMessage message;
    private final TalkActivity activity;

    public TransformResultCallback(TalkActivity activity, IMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onTransformFailed(String reason) {
        // The unchanged message is sent 200 ms later through the message view's queue.
        activity.messageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.sendMessage(message);
            }
        }, 200);
    }

    @Override
    public void onTransformed(String result) {
        // Existing remote-extension entries are kept; a new map is created only when the message
        // has none, and the result is stored under transformContent.
        Map<String, Object> remoteExtension =  message.getRemoteExtension();
        if (remoteExtension == null)
            remoteExtension = new HashMap<>();

        remoteExtension.put("transformContent", result);
        message.setRemoteExtension(remoteExtension);
        activity.sendMessage(message);
    }
}
