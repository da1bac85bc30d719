/*
 * Registers a MsgAttachmentParser with the IM message service so custom message attachments come
 * back as typed objects. The parser reads the JSON envelope's int type field, hands its data
 * object to the matching attachment class's fromJson, and yields null for an unknown type or
 * malformed JSON. Holder keeps one static page-change listener shared across the process.
 */
package app.im;

import androidx.viewpager.widget.ViewPager;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.selbetor.blinkchat.attachment.AskGiftAttachment;
import com.selbetor.blinkchat.attachment.CallAttachment;
import com.selbetor.blinkchat.attachment.CustomGiftMessage;
import com.selbetor.blinkchat.attachment.PictureAttachment;
import com.selbetor.blinkchat.attachment.TipAttachment;

import chat.attachment.ContentAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat's IM setup: turns the custom attachments back into their classes.
 */
public class ImManager {

    public static class Holder {
        /**
         * A single static slot: assigning a listener replaces the previous one, and it stays
         * referenced until it is cleared.
         */
        public static ViewPager.OnPageChangeListener listener;
    }

    /**
     * Registers the parser of the custom attachments with the IM message service.
     */
    public static void registerAttachmentParser() {
        // Each call registers a new AttachmentParser instance.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new AttachmentParser());
    }

    public static class AttachmentParser implements MsgAttachmentParser {
        @Override
        public MsgAttachment parse(String json) {
            try {
                JSONObject object = new JSONObject(json);
                // optJSONObject gives null when data is missing or not an object; replacing it
                // with an empty object means every fromJson gets a non-null JSONObject.
                JSONObject data = object.optJSONObject("data");
                if (data == null) {
                    data = new JSONObject();
                }
                // optInt yields 0 when type is missing or not a number, so such a message falls to
                // default unless some TYPE equals 0; the TYPE constants must be distinct
                // compile-time ints for this switch to compile.
                switch (object.optInt("type")) {
                    case CustomGiftMessage.TYPE:
                        return CustomGiftMessage.fromJson(data);
                    case AskGiftAttachment.TYPE:
                        return AskGiftAttachment.fromJson(data);
                    case CallAttachment.TYPE:
                        return CallAttachment.fromJson(data);
                    case PictureAttachment.TYPE:
                        return PictureAttachment.fromJson(data);
                    case TipAttachment.TYPE:
                        return TipAttachment.fromJson(data);
                    case ContentAttachment.TYPE:
                        return ContentAttachment.fromJson(data);
                    default:
                        // An unknown type returns null rather than throwing.
                        return null;
                }
            } catch (JSONException e) {
                // Text that is not valid JSON also returns null; only JSONException is caught, so
                // any other exception from a fromJson call propagates.
                return null;
            }
        }
    }
}
