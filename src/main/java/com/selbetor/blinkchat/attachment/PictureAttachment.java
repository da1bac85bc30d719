package com.selbetor.blinkchat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A picture sent by its URL as a custom message.
 */
public class PictureAttachment implements MsgAttachment {
    public static final int TYPE = 4;

    public String url;

    public static PictureAttachment fromJson(JSONObject data) {
        PictureAttachment attachment = new PictureAttachment();
        attachment.url = data.optString("url", null);
        return attachment;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject data = new JSONObject();
            data.put("url", url);
            return new JSONObject().put("type", TYPE).put("data", data).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
