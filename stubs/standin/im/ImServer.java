// Part of the NetEase IM stand-in (com.netease.nimlib, not served here): the IM server, in process. It
// checks logins against the tokens the app's backend stand-in issued, stores every message in the
// mailboxes of its sender and receiver, keeps each account's conversations and unread counts, and hands
// a message to the client that is logged in with the receiving account.
package standin.im;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.TokenRegistry;

public final class ImServer {

    /**
     * Says whether a token is the one the backend issued for an account.
     */
    public interface TokenCheck {
        boolean accepts(String account, String token);
    }

    private static final TokenCheck BACKEND_TOKENS = TokenRegistry::isValid;
    private static TokenCheck tokenCheck = BACKEND_TOKENS;
    private static final Map<String, Mailbox> mailboxes = new HashMap<>();

    private static class Mailbox {
        final List<ImMessage> messages = new ArrayList<>();
        final Map<String, ImRecentContact> recent = new LinkedHashMap<>();
        ImClient client;
    }

    private ImServer() {
    }

    /**
     * Replaces the check, which by default accepts the tokens the backend stand-in issued
     * (TokenRegistry); a null check rejects every login.
     */
    public static synchronized void setTokenCheck(TokenCheck check) {
        tokenCheck = check;
    }

    public static synchronized boolean isOnline(String account) {
        Mailbox mailbox = mailboxes.get(account);
        return mailbox != null && mailbox.client != null;
    }

    /**
     * Sends a message on behalf of an account, as the IM server's own API lets an app server do.
     */
    public static void send(String fromAccount, IMMessage message) {
        deliver(fromAccount, (ImMessage) message, null);
    }

    /**
     * Leaves a message in a conversation as the server itself does with a call's record: both sides
     * hear it, the sender's own client too.
     */
    public static void record(String fromAccount, IMMessage message) {
        deliver(fromAccount, (ImMessage) message, null);
        ImClient client = clientOf(fromAccount);
        if (client != null) {
            client.received(message);
        }
    }

    /**
     * Forgets every message, conversation and login, and checks tokens against the backend again.
     */
    public static synchronized void reset() {
        mailboxes.clear();
        ImClient.INSTANCE.reset();
        tokenCheck = BACKEND_TOKENS;
    }

    static synchronized boolean login(ImClient client, String account, String token) {
        if (account == null || tokenCheck == null || !tokenCheck.accepts(account, token)) {
            return false;
        }
        mailbox(account).client = client;
        return true;
    }

    /**
     * The client logged in with the account, or null.
     */
    static synchronized ImClient clientOf(String account) {
        Mailbox mailbox = mailboxes.get(account);
        return mailbox == null ? null : mailbox.client;
    }

    static synchronized void logout(ImClient client, String account) {
        Mailbox mailbox = mailboxes.get(account);
        if (mailbox != null && mailbox.client == client) {
            mailbox.client = null;
        }
    }

    /**
     * The message is stored as sent for the sender and as received for the account it is addressed
     * to; that account's logged-in client hears it at once.
     */
    static void deliver(String fromAccount, ImMessage message, MsgAttachmentParser parser) {
        ImMessage received;
        ImClient senderClient;
        ImClient receiverClient;
        RecentContact senderContact;
        RecentContact receiverContact;
        synchronized (ImServer.class) {
            message.setFromAccount(fromAccount);
            message.setStatus(MsgStatusEnum.success);
            MsgAttachment attachment = message.getAttachment();
            if (attachment instanceof FileAttachment) {
                FileAttachment file = (FileAttachment) attachment;
                if (file.getUrl() == null && file.getPath() != null) {
                    file.setUrl(new File(file.getPath()).toURI().toString());
                }
                message.setAttachStatus(AttachStatusEnum.transferred);
            }
            if (message.getMsgType() == MsgTypeEnum.custom && parser != null && attachment != null) {
                attachment = parser.parse(attachment.toJson(true));
            }
            received = message.receivedCopy(attachment);

            Mailbox sender = mailbox(fromAccount);
            sender.messages.add(message);
            senderContact = contact(sender, message.getSessionId(), message);
            senderClient = sender.client;

            Mailbox receiver = mailbox(message.getSessionId());
            receiver.messages.add(received);
            ImRecentContact contact = contact(receiver, fromAccount, received);
            contact.unreadCount++;
            receiverContact = contact;
            receiverClient = receiver.client;
        }
        if (senderClient != null) {
            senderClient.recentContactChanged(senderContact);
        }
        if (receiverClient != null) {
            receiverClient.received(received);
            receiverClient.recentContactChanged(receiverContact);
        }
    }

    /**
     * The account's messages with the contact, oldest first.
     */
    static synchronized List<IMMessage> history(String account, String contactId) {
        List<IMMessage> result = new ArrayList<>();
        for (ImMessage message : mailbox(account).messages) {
            if (message.getSessionId().equals(contactId)) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * The account's conversations, the latest first.
     */
    static synchronized List<RecentContact> recentContacts(String account) {
        List<RecentContact> result = new ArrayList<>(mailbox(account).recent.values());
        result.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return result;
    }

    static synchronized void deleteRecentContact(String account, String contactId) {
        mailbox(account).recent.remove(contactId);
    }

    static synchronized void clearUnread(String account, String contactId) {
        ImRecentContact contact = mailbox(account).recent.get(contactId);
        if (contact != null) {
            contact.unreadCount = 0;
        }
    }

    static synchronized int totalUnread(String account) {
        int total = 0;
        for (ImRecentContact contact : mailbox(account).recent.values()) {
            total += contact.unreadCount;
        }
        return total;
    }

    private static Mailbox mailbox(String account) {
        Mailbox mailbox = mailboxes.get(account);
        if (mailbox == null) {
            mailbox = new Mailbox();
            mailboxes.put(account, mailbox);
        }
        return mailbox;
    }

    private static ImRecentContact contact(Mailbox mailbox, String contactId, ImMessage message) {
        ImRecentContact contact = mailbox.recent.get(contactId);
        if (contact == null) {
            contact = new ImRecentContact(contactId, message.getSessionType());
            mailbox.recent.put(contactId, contact);
        }
        contact.update(message);
        return contact;
    }
}
