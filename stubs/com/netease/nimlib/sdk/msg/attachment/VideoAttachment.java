// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): a video sent with a message.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
}
