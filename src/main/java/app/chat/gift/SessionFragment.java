/*
 * Shows one-to-one IM conversations, each paired with the chat user behind it, and keeps the list
 * current. loadSessions queries recent contacts, keeps P2P ones, looks their accounts up through
 * ServiceLocator under this fragment's toString() tag, and hands both lists to showSessions, which
 * builds the rows and empty state. SDK observers registered in onViewCreated and removed in
 * onDestroyView reload on every recent-contact change and pass login status to the host. Tapping a
 * row opens TalkActivity; applyBlock and ConfirmClickListener delete conversations from the SDK
 * and adapter, then refresh the unread count.
 */
package app.chat.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.selbetor.blinkchat.ui.TalkActivity;

import app.call.util.CallUtils;
import app.chat.adapter.ContactAdapter;
import app.chat.event.ChatEvent;
import app.core.RequestCallback2;
import app.core.ServiceLocator;
import app.model.RecentSessionItem;
import app.ui.binding2.RefreshListBinding;
import chat.unread.UnreadCountManager;
import common.model.ChatTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversation list of the messages tab: the IM recent contacts with the users behind them.
 */
public class SessionFragment extends Fragment implements OnItemLongClickListener {

    /**
     * What the list tells its host.
     */
    public interface Callback {
        void onPageSelected(int position);

        /**
         * Called right after onStatusChanged when the status means the SDK will not sign in again
         * by itself.
         */
        void showLoginDialog();

        /**
         * Receives every online-status change the SDK reports while the view exists.
         */
        void onStatusChanged(StatusCode statusCode);

        void onEventReceived(ChatEvent chatEvent);
    }

    /**
     * Set by the host; while it is null, status changes are ignored entirely.
     */
    public Callback callback;
    /**
     * Created in onCreateView; showSessions replaces its data, while ConfirmClickListener and
     * applyBlock remove rows from it.
     */
    public ContactAdapter adapter;
    /**
     * The delete-confirmation dialog that CancelClickListener and ConfirmClickListener dismiss;
     * both null-check it first.
     */
    public AlertDialog dialog;
    public RefreshListBinding binding;

    /**
     * Any reported change triggers a full reload instead of patching rows with the contacts passed
     * in.
     */
    public final Observer<List<RecentContact>> recentContactObserver = contacts -> loadSessions();

    public final Observer<StatusCode> statusObserver = statusCode -> {
        if (callback == null) {
            return;
        }
        callback.onStatusChanged(statusCode);
        // wontAutoLogin marks states from which the SDK will not sign in again by itself, so the
        // host is asked to show its login dialog.
        if (statusCode.wontAutoLogin()) {
            callback.showLoginDialog();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RefreshListBinding.inflate(inflater, container, false);
        adapter = new ContactAdapter(getActivity());
        // The row's user was resolved in showSessions, which puts a user into every item, falling
        // back to a placeholder.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            RecentSessionItem item = adapter.getData().get(position);
            TalkActivity.start(getContext(), item.user);
        });
        adapter.setOnItemLongClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Every outcome of loadSessions ends in showSessions, which stops the refresh spinner.
        binding.refreshLayout.setOnRefreshListener(this::loadSessions);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The true flag registers; onDestroyView passes false with these same field instances,
        // which must match for unregistering to work.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
        // Initial load; later loads come from the observer and from pull to refresh.
        loadSessions();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        // Uses the same toString() tag that loadSessions passes to queryUsers.
        CallUtils.clearCaches(toString());
        super.onDestroyView();
    }

    /**
     * Reads the recent contacts, then looks up their users; a contact the lookup does not know is
     * shown under its account.
     */
    public void loadSessions() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> contacts) {
                // Only P2P contacts are kept, in the SDK's order; a null contact list leaves both
                // lists empty.
                List<RecentContact> sessions = new ArrayList<>();
                List<String> accounts = new ArrayList<>();
                if (contacts != null) {
                    for (RecentContact contact : contacts) {
                        if (contact.getSessionType() == SessionTypeEnum.P2P) {
                            sessions.add(contact);
                            accounts.add(contact.getContactId());
                        }
                    }
                }
                // With no accounts the user lookup is skipped and the empty state is shown
                // directly.
                if (accounts.isEmpty()) {
                    showSessions(sessions, new ArrayList<>());
                    return;
                }
                // Users are matched back by account in showSessions, so the reply may come in any
                // order or with users missing.
                ServiceLocator.Holder.INSTANCE.queryUsers(SessionFragment.this.toString(), accounts, new RequestCallback2<List<ChatTarget>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<ChatTarget> users) {
                        showSessions(sessions, users);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // A failed lookup still shows the conversations, each named by its
                        // account.
                        showSessions(sessions, new ArrayList<>());
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                // A failed contact query clears the list and shows the empty state.
                showSessions(new ArrayList<>(), new ArrayList<>());
            }

            @Override
            public void onException(Throwable exception) {
                // Treated exactly like onFailed.
                showSessions(new ArrayList<>(), new ArrayList<>());
            }
        });
    }

    public void showSessions(List<RecentContact> contacts, List<ChatTarget> users) {
        // Returns when onCreateView has not yet set binding, since there are no views to fill.
        if (binding == null) {
            return;
        }
        Map<String, ChatTarget> usersByAccount = new HashMap<>();
        if (users != null) {
            for (ChatTarget user : users) {
                // Keyed by imAccid, or by userId when imAccid is empty: imAccid "" with userId
                // "42" is keyed "42". A later user with the same key replaces an earlier one.
                usersByAccount.put(TextUtils.isEmpty(user.imAccid) ? user.userId : user.imAccid, user);
            }
        }
        List<RecentSessionItem> items = new ArrayList<>();
        for (RecentContact contact : contacts) {
            ChatTarget user = usersByAccount.get(contact.getContactId());
            // An unknown contact gets a placeholder user whose nickname is its account id.
            if (user == null) {
                user = new ChatTarget();
                user.nickname = contact.getContactId();
            }
            // The matched ChatTarget is changed in place, so every row's imAccid equals its
            // contact id.
            user.imAccid = contact.getContactId();
            items.add(new RecentSessionItem(contact, user));
        }
        // Stops pull-to-refresh whichever path led here.
        binding.refreshLayout.setRefreshing(false);
        adapter.setNewData(items);
        boolean empty = items.isEmpty();
        binding.ivEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        UnreadCountManager.Holder.INSTANCE.refresh();
    }

    /**
     * Drops the conversation with a user who has just been blocked.
     */
    public void applyBlock(String userId) {
        // An empty id is refused because it would equal an empty userId or imAccid and delete
        // unrelated rows.
        if (adapter == null || TextUtils.isEmpty(userId)) {
            return;
        }
        MsgService msgService = NIMClient.getService(MsgService.class);
        // Iterates a copy because matching items are removed from adapter.getData() inside the
        // loop; removing from the list being iterated would throw ConcurrentModificationException.
        List<RecentSessionItem> items = new ArrayList<>(adapter.getData());
        for (RecentSessionItem item : items) {
            // Matches either the user id or the IM account, so several rows can be removed in one
            // call.
            if (item.user != null && (userId.equals(item.user.userId) || userId.equals(item.user.imAccid))) {
                msgService.deleteRecentContact2(item.contact.getContactId(), item.contact.getSessionType());
                msgService.clearUnreadCount(item.contact.getContactId(), item.contact.getSessionType());
                adapter.getData().remove(item);
            }
        }
        // One full redraw after all removals, since positions shift as items go.
        adapter.notifyDataSetChanged();
        UnreadCountManager.Holder.INSTANCE.refresh();
    }

    /**
     * The rows' long press is handled by unnamed.ItemLongClickListener, which reads this fragment
     * as the adapter's long-click listener.
     */
    @Override
    public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        return false;
    }
}
