/*
 * Describes one chat gift: the sender and receiver, the gift's id, name, images, price, count and
 * send time, plus an optional description. The two constructors fill different fields. fromJson
 * and toJson map all ten fields to and from a data object, and toJson wraps it in an envelope of
 * type 1. The field names double as the JSON keys, so renaming one breaks messages in both
 * directions.
 */
package com.selbetor.blinkchat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gift sent in chat, carried as a custom IM attachment.
 */
public class CustomGiftMessage implements MsgAttachment {
    public static final int TYPE = 1;

    public String senderId;
    public String giftId;
    public String giftName;
    public String imageUrl;
    public String animUrl;
    public int price;
    public int count;
    public String receiverId;
    public long sendTime;
    public String description;

    public CustomGiftMessage() {
    }

    /**
     * Sets everything except animUrl and description, which stay null.
     */
    public CustomGiftMessage(String senderId, String giftId, int count, String imageUrl, int price,
                             String giftName, String receiverId, long sendTime) {
        this.senderId = senderId;
        this.giftId = giftId;
        this.count = count;
        this.imageUrl = imageUrl;
        this.price = price;
        this.giftName = giftName;
        this.receiverId = receiverId;
        this.sendTime = sendTime;
    }

    /**
     * Note the parameter order differs from the other constructor. This one sets animUrl, but
     * leaves sendTime at 0 and description null.
     */
    public CustomGiftMessage(String senderId, String giftId, String giftName, int price,
                             String receiverId, String imageUrl, String animUrl, int count) {
        this.senderId = senderId;
        this.giftId = giftId;
        this.giftName = giftName;
        this.price = price;
        this.receiverId = receiverId;
        this.imageUrl = imageUrl;
        this.animUrl = animUrl;
        this.count = count;
    }

    public static CustomGiftMessage fromJson(JSONObject data) {
        CustomGiftMessage message = new CustomGiftMessage();
        // A missing string key reads back as null and a missing number as 0, so a sparse message
        // still builds.
        message.senderId = data.optString("senderId", null);
        message.giftId = data.optString("giftId", null);
        message.giftName = data.optString("giftName", null);
        message.imageUrl = data.optString("imageUrl", null);
        message.animUrl = data.optString("animUrl", null);
        // optInt also accepts numbers sent as strings; "5" gives 5.
        message.price = data.optInt("price");
        message.count = data.optInt("count");
        message.receiverId = data.optString("receiverId", null);
        // sendTime is read as a long; an int read would lose values past the int range.
        message.sendTime = data.optLong("sendTime");
        message.description = data.optString("description", null);
        return message;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject data = new JSONObject();
            // org.json drops a key whose value is put as null, so null fields are left out and
            // read back as null by fromJson.
            data.put("senderId", senderId);
            data.put("giftId", giftId);
            data.put("giftName", giftName);
            data.put("imageUrl", imageUrl);
            data.put("animUrl", animUrl);
            data.put("price", price);
            data.put("count", count);
            data.put("receiverId", receiverId);
            data.put("sendTime", sendTime);
            data.put("description", description);
            // The envelope has the form {"type":1,"data":{...}}, with the same layout as the other
            // attachments.
            return new JSONObject().put("type", TYPE).put("data", data).toString();
        } catch (JSONException e) {
            // A JSONException yields null instead of throwing to the caller.
            return null;
        }
    }
}
