package com.selbetor.blinkchat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tip line shown in the chat, such as a send error.
 */
public class TipAttachment implements MsgAttachment {
    public static final int TYPE = 5;

    public String text;

    public static TipAttachment fromJson(JSONObject data) {
        TipAttachment attachment = new TipAttachment();
        attachment.text = data.optString("text", null);
        return attachment;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject data = new JSONObject();
            data.put("text", text);
            return new JSONObject().put("type", TYPE).put("data", data).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
