/*
 * Handles long clicks on list items by choosing a behaviour from an integer type given at
 * construction. Type 0 turns the holder's adapter position into a data index, looks up the recent
 * session in the SessionFragment registered as the adapter's item long click listener, and shows a
 * confirm dialog whose buttons get cancel and confirm listeners. Type 1 only checks the position.
 * Every path returns false or throws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.resources.ids.Ids;
import app.resources.ids.Layouts;
import app.resources.ids.ResStyle;
import app.model.RecentSessionItem;
import app.chat.gift.CancelClickListener;
import app.chat.gift.ConfirmClickListener;
import app.chat.gift.SessionFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public final class ItemLongClickListener implements View.OnLongClickListener {
    /**
     * Picks the branch in onLongClick; only 0 and 1 are handled.
     */
    public final int type;
    /**
     * Held as Object and cast to BaseQuickAdapter when used, so callers must pass one.
     */
    public final Object adapter;
    public final Object holder;

    public ItemLongClickListener(int type, Object adapter, Object holder) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        int listenerType = this.type;
        if (listenerType == 0) {
            // Long click on a whole item: offer to delete the recent session behind it
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) this.adapter;
            int adapterPosition = ((BaseViewHolder) this.holder).getAdapterPosition();
            // -1 means the holder has no adapter position, so there is no item to act on.
            if (adapterPosition == -1) {
                return false;
            }
            boolean hasLeadingItem = baseQuickAdapter.hasHeaderLayout();
            // When hasHeaderLayout() returns true, one is subtracted, e.g. adapter position 3 becomes data index
            // 2.
            int position = adapterPosition - (hasLeadingItem ? 1 : 0);
            BaseQuickAdapter listenerAdapter = (BaseQuickAdapter) this.adapter;
            OnItemLongClickListener listener = listenerAdapter.getOnItemLongClickListener();
            if (listener != null) {
                // The registered long click listener must be a SessionFragment, or this cast
                // throws.
                SessionFragment sessionFragment = (SessionFragment) listener;
                RecentSessionItem recentSessionItem = sessionFragment.adapter.getData().get(position);
                MsgService msgService = NIMClient.getService(MsgService.class);
                RecentContact recentContact = recentSessionItem.contact;
                // A session without a contact passes a null id and a null session type to the
                // confirm listener.
                String contactId = recentContact == null ? null : recentContact.getContactId();
                RecentContact recentContact2 = recentSessionItem.contact;
                SessionTypeEnum sessionType = recentContact2 == null ? null : recentContact2.getSessionType();
                AlertDialog.Builder builder = new AlertDialog.Builder(sessionFragment.getActivity(), ResStyle.TalkAlertDialog);
                View dialogView = LayoutInflater.from(sessionFragment.getContext()).inflate(Layouts.dialog_confirm, null, false);
                // viewId always holds the last ID looked up, so the exception below names the
                // first required view that is missing.
                int viewId = Ids.tv_cancel;
                TextView cancelView = (TextView) dialogView.findViewById(viewId);
                if (cancelView != null) {
                    viewId = Ids.tv_content;
                    if (((TextView) dialogView.findViewById(viewId)) != null) {
                        viewId = Ids.tv_ok;
                        TextView okView = (TextView) dialogView.findViewById(viewId);
                        if (okView != null) {
                            // The dialog_confirm layout's root must be a LinearLayout.
                            LinearLayout linearLayout = (LinearLayout) dialogView;
                            builder.setView(linearLayout);
                            // With this off, back presses and outside touches don't close the
                            // dialog, so only its buttons act on it.
                            builder.setCancelable(false);
                            // The dialog is kept on the fragment, which is also handed to both
                            // button listeners.
                            sessionFragment.dialog = builder.create();
                            sessionFragment.dialog.show();
                            cancelView.setOnClickListener(new CancelClickListener(sessionFragment));
                            okView.setOnClickListener(new ConfirmClickListener(sessionFragment, msgService, recentSessionItem, contactId, sessionType));
                            // False reports the long click as not consumed even though the dialog
                            // is showing.
                            return false;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(viewId)));
            }
            return false;
        } else if (listenerType == 1) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) this.adapter;
            if (((BaseViewHolder) this.holder).getAdapterPosition() == -1) {
                return false;
            }
            // The result of hasHeaderLayout() is not used; this case always returns false.
            baseQuickAdapter.hasHeaderLayout();
            return false;
        } else {
            // Any type other than 0 or 1 ends in a NullPointerException.
            throw null;
        }
    }
}
