/*
 * On confirmation, dismisses the dialog first, then removes the recent contact and its unread
 * count through the SDK. It then drops the matching row from SessionFragment's adapter and
 * refreshes the unread total.
 */
package app.chat.gift;

import android.view.View;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.model.RecentSessionItem;
import chat.unread.UnreadCountManager;

/**
 * Deletes the conversation the user long-pressed, with its unread count.
 */
public class ConfirmClickListener implements View.OnClickListener {
    private final SessionFragment fragment;
    private final MsgService msgService;
    private final RecentSessionItem item;
    private final String contactId;
    private final SessionTypeEnum sessionType;

    public ConfirmClickListener(SessionFragment fragment, MsgService msgService, RecentSessionItem item,
                                String contactId, SessionTypeEnum sessionType) {
        this.fragment = fragment;
        this.msgService = msgService;
        this.item = item;
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    @Override
    public void onClick(View view) {
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        // Both SDK calls use the contact id and session type captured when the listener was built.
        msgService.deleteRecentContact2(contactId, sessionType);
        msgService.clearUnreadCount(contactId, sessionType);
        // indexOf gives -1 when the item is no longer in the adapter's data; the row removal is
        // then skipped, but the SDK deletion above still happens.
        int position = fragment.adapter.getData().indexOf(item);
        if (position >= 0) {
            fragment.adapter.removeAt(position);
        }
        UnreadCountManager.Holder.INSTANCE.refresh();
    }
}
