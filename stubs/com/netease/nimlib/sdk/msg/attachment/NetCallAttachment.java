// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): the record of an audio or video call, shown in the conversation.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NetCallAttachment implements MsgAttachment {
    private final int type;
    private final int status;
    private final List<Duration> durations;

    /**
     * @param type   the ChannelType value of the call
     * @param status 1 completed, 2 cancelled, 3 rejected, 4 timed out, 5 busy
     */
    public NetCallAttachment(int type, int status, List<Duration> durations) {
        this.type = type;
        this.status = status;
        this.durations = durations == null ? new ArrayList<>() : durations;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public List<Duration> getDurations() {
        return durations;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONArray array = new JSONArray();
            for (Duration duration : durations) {
                array.put(new JSONObject().put("accid", duration.getAccid()).put("duration", duration.getDuration()));
            }
            return new JSONObject().put("type", type).put("status", status).put("durations", array).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static class Duration implements Serializable {
        private final String accid;
        private final int duration;

        /**
         * @param duration the seconds this account was in the call
         */
        public Duration(String accid, int duration) {
            this.accid = accid;
            this.duration = duration;
        }

        public String getAccid() {
            return accid;
        }

        public int getDuration() {
            return duration;
        }
    }
}
