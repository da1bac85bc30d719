// Stand-in for the NetEase IM SDK (com.netease.nimlib, not served here): a picture sent with a message.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
}
