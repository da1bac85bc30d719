/*
 * Acts as the translation callback for one outgoing chat message. Whether translation succeeds or
 * is skipped, it sends the message through CallUtils.sendMessage with the stored resend flag and
 * request callback. On success, the translated text is first stored in the remote extension under
 * transformContent.
 */
package app.util;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.call.util.CallUtils;
import app.util.translate.TransformCallback;

import java.util.HashMap;
import java.util.Map;

public class MessageSender implements TransformCallback {
    public final IMMessage message;
    public final boolean resend;
    public final RequestCallback callback;
    public MessageSender(IMMessage message, boolean resend, RequestCallback callback) {
        this.message = message;
        this.resend = resend;
        this.callback = callback;
    }
    @Override
    public void onTranslated(String result) {
        Map<String, Object> map = message.getRemoteExtension();
        // An existing extension map is reused so its other keys are sent along; a null map is
        // replaced by a new HashMap.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("transformContent", result);
        message.setRemoteExtension(map);
        CallUtils.sendMessage(message, resend, callback);
    }
    @Override
    public void onTranslationSkipped(String source) {
        CallUtils.sendMessage(message, resend, callback);
    }
}
