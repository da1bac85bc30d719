// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): a voice clip sent with a message.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {
    private long duration;

    /**
     * In milliseconds.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    protected JSONObject put(JSONObject json) throws JSONException {
        return super.put(json).put("dur", duration);
    }
}
