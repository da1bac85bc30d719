// Part of the NetEase IM stand-in (com.netease.nimlib, not served here): one conversation of an account,
// its latest message and unread count.
package standin.im;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class ImRecentContact implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private IMMessage latest;
    int unreadCount;

    ImRecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    void update(IMMessage message) {
        latest = message;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return latest.getFromAccount();
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getRecentMessageId() {
        return latest.getUuid();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return latest.getMsgType();
    }

    @Override
    public String getContent() {
        return latest.getContent();
    }

    @Override
    public MsgAttachment getAttachment() {
        return latest.getAttachment();
    }

    @Override
    public long getTime() {
        return latest.getTime();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
