/*
 * Binds a chat message row, including a nested send-status layout that becomes a
 * SendStatusBinding. bind checks the required ids in a fixed order through nested null checks. It
 * first checks the VIP icon and status container on the row, then the alert icon and sending
 * progress bar inside the status container. Last come the line, content layout, content text,
 * translation text and time on the row. Two variables, id for row lookups and statusId for status
 * lookups, remember the last id tried so each of the three throws can name the missing view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.ids.Ids;

public final class MessageItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final View line;
    public final TextView textContent;
    public final TextView textTranslate;
    public MessageItemBinding(@NonNull final LinearLayout rootView,
                               @NonNull final ImageView ivVip,
                               @NonNull final SendStatusBinding statusLayout,
                               @NonNull final View line,
                               @NonNull final LinearLayout contentLayout,
                               @NonNull final TextView textContent,
                               @NonNull final TextView textTranslate,
                               @NonNull final TextView textTime) {
        this.root = rootView;
        this.line = line;
        this.textContent = textContent;
        this.textTranslate = textTranslate;
    }
    @NonNull
    public static MessageItemBinding bind(@NonNull final View rootView) {
        int id = Ids.iv_vip;
        final ImageView ivVip = rootView.findViewById(id);
        if (ivVip != null) {
            id = Ids.layout_status;
            final View layoutStatus = rootView.findViewById(id);
            if (layoutStatus != null) {
                // ids of the nested status layout are resolved against that layout
                int statusId = Ids.iv_alert;
                final ImageView ivAlert = layoutStatus.findViewById(statusId);
                if (ivAlert != null) {
                    statusId = Ids.pb_sending;
                    final ProgressBar pbSending = layoutStatus.findViewById(statusId);
                    if (pbSending != null) {
                        // The status binding is built only after both of its children are found,
                        // and before the row's remaining views are checked.
                        final SendStatusBinding statusBinding = new SendStatusBinding(
                            (LinearLayout) layoutStatus, ivAlert, pbSending);
                        id = Ids.line;
                        final View line = rootView.findViewById(id);
                        if (line != null) {
                            id = Ids.ll_content;
                            final LinearLayout contentLayout = rootView.findViewById(id);
                            if (contentLayout != null) {
                                id = Ids.tv_content;
                                final TextView textContent = rootView.findViewById(id);
                                if (textContent != null) {
                                    id = Ids.tv_content_translate;
                                    final TextView textTranslate = rootView.findViewById(id);
                                    if (textTranslate != null) {
                                        id = Ids.tv_time;
                                        final TextView textTime = rootView.findViewById(id);
                                        if (textTime != null) {
                                            // The root must be a LinearLayout; otherwise this cast
                                            // throws ClassCastException, and only after every
                                            // lookup has succeeded.
                                            return new MessageItemBinding((LinearLayout) rootView, ivVip, statusBinding, line, contentLayout, textContent, textTranslate, textTime);
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when a row view after the status layout is missing; id holds
                        // that view's id, so a missing tv_time yields a message naming tv_time.
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
                    }
                }
                // Reached when iv_alert or pb_sending is missing; statusId names it, and the name
                // is resolved through the status layout's resources.
                throw new NullPointerException("Missing required view with ID: ".concat(layoutStatus.getResources().getResourceName(statusId)));
            }
        }
        // Reached only when iv_vip or layout_status is missing, the only two values id can hold at
        // this point.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
