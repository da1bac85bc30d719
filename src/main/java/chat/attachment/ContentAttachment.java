/*
 * Encodes a content-only custom message as a type field set to TYPE plus a data object holding
 * content, and reads it back from that data object.
 */
package chat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom message that carries plain content text.
 */
public class ContentAttachment implements MsgAttachment {
    public static final int TYPE = 6;

    public String content;

    public static ContentAttachment fromJson(JSONObject data) {
        ContentAttachment attachment = new ContentAttachment();
        // A missing content key yields null rather than an empty string.
        attachment.content = data.optString("content", null);
        return attachment;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject data = new JSONObject();
            // A null content leaves the key out, because JSONObject.put with a null value removes
            // the mapping.
            data.put("content", content);
            return new JSONObject().put("type", TYPE).put("data", data).toString();
        } catch (JSONException e) {
            // On a JSON error the message gets no encoding, and null is returned.
            return null;
        }
    }
}
