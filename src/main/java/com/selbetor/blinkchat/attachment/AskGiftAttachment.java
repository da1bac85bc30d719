/*
 * Carries the gifts the other side asks for as a custom IM attachment. Its JSON is an envelope
 * with type 2 and a data object. Gson encodes the gift list, which is stored as a string inside
 * that data object.
 */
package com.selbetor.blinkchat.attachment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import common.model.response.GiftItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A request for a gift: the gifts the other side hopes to get.
 */
public class AskGiftAttachment implements MsgAttachment {
    public static final int TYPE = 2;

    public List<GiftItem> gifts;

    public static AskGiftAttachment fromJson(JSONObject data) {
        AskGiftAttachment attachment = new AskGiftAttachment();
        // The list travels as a JSON string rather than a nested array. A missing key leaves gifts
        // null.
        String gifts = data.optString("gifts", null);
        if (gifts != null) {
            attachment.gifts = new Gson().fromJson(gifts, new TypeToken<List<GiftItem>>() {
            }.getType());
        }
        return attachment;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject data = new JSONObject();
            data.put("gifts", new Gson().toJson(gifts));
            // Produces {"type":2,"data":{"gifts":"[...]"}}; a JSONException yields null instead of
            // throwing.
            return new JSONObject().put("type", TYPE).put("data", data).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
