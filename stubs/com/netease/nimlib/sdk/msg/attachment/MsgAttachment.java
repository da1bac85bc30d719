// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): the payload of a non-text message.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    /**
     * @param send true when the JSON goes out with a message being sent
     */
    String toJson(boolean send);
}
