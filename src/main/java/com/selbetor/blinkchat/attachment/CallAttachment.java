package com.selbetor.blinkchat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call invitation sent as a custom message: type 1 is audio, any other value video. A non-empty
 * robotMedia marks a recorded (robot) call of robotInfo seconds.
 */
public class CallAttachment implements MsgAttachment {
    public static final int TYPE = 3;

    public int type;
    public String robotMedia;
    public int robotInfo;

    public static CallAttachment fromJson(JSONObject data) {
        CallAttachment attachment = new CallAttachment();
        attachment.type = data.optInt("callType");
        attachment.robotMedia = data.optString("robotMedia", null);
        attachment.robotInfo = data.optInt("robotInfo");
        return attachment;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject data = new JSONObject();
            data.put("callType", type);
            data.put("robotMedia", robotMedia);
            data.put("robotInfo", robotInfo);
            return new JSONObject().put("type", TYPE).put("data", data).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
