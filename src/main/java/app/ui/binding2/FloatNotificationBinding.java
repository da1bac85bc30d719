/*
 * Inflates the floating notification layout and binds its icon, content and title views, checking
 * the four required ids one after another in nested ifs. The id variable is overwritten before
 * each lookup, so when a check fails, the single throw at the end names the view that was missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.ids.Ids;
import app.resources.ids.Layouts;

public final class FloatNotificationBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView contentText;
    public final ImageView ivIcon;
    public final TextView titleText;
    public FloatNotificationBinding(@NonNull final LinearLayout rootView,
                                     @NonNull final ImageView ivIcon,
                                     @NonNull final LinearLayout contentLayout,
                                     @NonNull final TextView contentText,
                                     @NonNull final TextView titleText) {
        this.root = rootView;
        this.ivIcon = ivIcon;
        this.contentText = contentText;
        this.titleText = titleText;
    }
    @NonNull
    public static FloatNotificationBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup container,
                                                   final boolean flag) {
        // container is passed only so the root gets layout parameters generated from it.
        // attachToRoot stays false and attaching happens below, so container must be non-null
        // whenever flag is true, or addView throws NullPointerException.
        final View view = inflater.inflate(Layouts.layout_float_notification, container, false);
        if (flag) {
            container.addView(view);
        }
        // Trace: if llt_float_content is absent, id still holds that id when the ifs fall through,
        // so the message names it rather than iv_float_portrait.
        int id = Ids.iv_float_portrait;
        final ImageView ivIcon = view.findViewById(id);
        if (ivIcon != null) {
            id = Ids.llt_float_content;
            final LinearLayout contentLayout = view.findViewById(id);
            if (contentLayout != null) {
                id = Ids.tv_float_content;
                final TextView contentText = view.findViewById(id);
                if (contentText != null) {
                    id = Ids.tv_float_title;
                    final TextView titleText = view.findViewById(id);
                    if (titleText != null) {
                        return new FloatNotificationBinding((LinearLayout) view, ivIcon,
                            contentLayout, contentText, titleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
