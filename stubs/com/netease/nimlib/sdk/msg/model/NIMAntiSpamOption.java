// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): the anti-spam setting of a message.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class NIMAntiSpamOption implements Serializable {
    public boolean enable = true;
}
