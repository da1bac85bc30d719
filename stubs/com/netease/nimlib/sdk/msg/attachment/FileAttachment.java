// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): a file sent with a message.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String url;
    protected long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Where a download of the file is kept. Sender and receiver share this process, so it is the
     * file itself.
     */
    public String getPathForSave() {
        return path;
    }

    public String getThumbPath() {
        return path;
    }

    public String getThumbPathForSave() {
        return getPathForSave();
    }

    @Override
    public String toJson(boolean send) {
        try {
            return put(new JSONObject()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    protected JSONObject put(JSONObject json) throws JSONException {
        return json.put("path", path).put("url", url).put("size", size);
    }
}
