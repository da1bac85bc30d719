// Part of the NetEase IM stand-in (com.netease.nimlib, not served here): the app's IM client, which
// NIMClient.getService hands out for every service. Callbacks and observers are called on the calling
// thread, before the call returns.
package standin.im;

import android.content.Intent;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One shared client stands in for all the IM services: login hands the account and token to
 * ImServer, and only on success is the account kept, which the sending, history, recent-contact
 * and unread calls then require. Messages go out through ImServer.deliver with the registered
 * attachment parser, while received and recentContactChanged pass each event, as a one-item list,
 * to the observers registered through the observe methods. Status changes reach the status
 * observers as they happen.
 */
public class ImClient implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, MixPushService {
    public static final ImClient INSTANCE = new ImClient();

    /**
     * The extra under which an FCM notification click carries the IM push payload.
     */
    public static final String FCM_PAYLOAD_EXTRA = "nim_push_payload";

    /**
     * The SDK's codes: wrong account or token, and not logged in.
     */
    public static final int CODE_WRONG_TOKEN = 302;
    public static final int CODE_NOT_LOGGED_IN = 1000;
    public static final int CODE_NO_FILE = 404;

    private String account;
    private MsgAttachmentParser parser;
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> contactObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (account != null) {
            ImServer.logout(this, account);
            account = null;
        }
        setStatus(StatusCode.LOGINING);
        if (!ImServer.login(this, info.getAccount(), info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            return ImFuture.failure(CODE_WRONG_TOKEN);
        }
        account = info.getAccount();
        setStatus(StatusCode.LOGINED);
        return ImFuture.success(info);
    }

    /**
     * Forgets the login and the observers registered so far (ImServer.reset).
     */
    void reset() {
        account = null;
        statusObservers.clear();
        messageObservers.clear();
        contactObservers.clear();
        notificationObservers.clear();
    }

    @Override
    public void logout() {
        if (account != null) {
            ImServer.logout(this, account);
            account = null;
        }
        setStatus(StatusCode.UNLOGIN);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (account == null) {
            ((ImMessage) message).setStatus(MsgStatusEnum.fail);
            return ImFuture.failure(CODE_NOT_LOGGED_IN);
        }
        ImServer.deliver(account, (ImMessage) message, parser);
        return ImFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        if (account == null) {
            return ImFuture.failure(CODE_NOT_LOGGED_IN);
        }
        notification.setFromAccount(account);
        notification.setTime(System.currentTimeMillis());
        ImClient receiver = ImServer.clientOf(notification.getSessionId());
        if (receiver != null) {
            for (Observer<CustomNotification> observer : receiver.notificationObservers) {
                observer.onEvent(notification);
            }
        }
        return ImFuture.success(null);
    }

    /**
     * Sender and receiver share this process, so the file is already here once it has a path.
     */
    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        ImMessage imMessage = (ImMessage) message;
        if (!(message.getAttachment() instanceof FileAttachment) || ((FileAttachment) message.getAttachment()).getPath() == null) {
            imMessage.setAttachStatus(AttachStatusEnum.fail);
            return ImFuture.failure(CODE_NO_FILE);
        }
        imMessage.setAttachStatus(AttachStatusEnum.transferred);
        return ImFuture.success(null);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        if (account == null) {
            return ImFuture.failure(CODE_NOT_LOGGED_IN);
        }
        List<IMMessage> matching = new ArrayList<>();
        for (IMMessage message : ImServer.history(account, anchor.getSessionId())) {
            if (message.getUuid().equals(anchor.getUuid())) {
                continue;
            }
            boolean older = anchor.getTime() == 0 || message.getTime() <= anchor.getTime();
            if (direction == QueryDirectionEnum.QUERY_OLD ? older : message.getTime() >= anchor.getTime()) {
                matching.add(message);
            }
        }
        List<IMMessage> page = direction == QueryDirectionEnum.QUERY_OLD
                ? matching.subList(Math.max(0, matching.size() - limit), matching.size())
                : matching.subList(0, Math.min(limit, matching.size()));
        List<IMMessage> result = new ArrayList<>(page);
        if (!asc) {
            Collections.reverse(result);
        }
        return ImFuture.success(result);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        if (account == null) {
            return ImFuture.failure(CODE_NOT_LOGGED_IN);
        }
        return ImFuture.success(ImServer.recentContacts(account));
    }

    @Override
    public void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
        if (account != null) {
            ImServer.deleteRecentContact(account, contactId);
        }
    }

    @Override
    public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        if (account != null) {
            ImServer.clearUnread(account, contactId);
        }
    }

    @Override
    public int getTotalUnreadCount() {
        return account == null ? 0 : ImServer.totalUnread(account);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(messageObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(contactObservers, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        register(notificationObservers, observer, register);
    }

    @Override
    public boolean isFCMIntent(Intent intent) {
        return intent != null && intent.hasExtra(FCM_PAYLOAD_EXTRA);
    }

    @Override
    public String parseFCMPayload(Intent intent) {
        return intent.getStringExtra(FCM_PAYLOAD_EXTRA);
    }

    void received(IMMessage message) {
        for (Observer<List<IMMessage>> observer : messageObservers) {
            observer.onEvent(Collections.singletonList(message));
        }
    }

    void recentContactChanged(RecentContact contact) {
        for (Observer<List<RecentContact>> observer : contactObservers) {
            observer.onEvent(Collections.singletonList(contact));
        }
    }

    private void setStatus(StatusCode status) {
        for (Observer<StatusCode> observer : statusObservers) {
            observer.onEvent(status);
        }
    }

    private static <T> void register(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }
}
