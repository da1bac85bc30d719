/*
 * Wraps an already inflated pay-icon view instead of inflating one: bind casts the given view to
 * FrameLayout, finds the single required ImageView under it, and throws with that ID's resource
 * name if the image is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class PayIconBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView payIcon;

    public PayIconBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
            @NonNull ImageView payIcon) {
        this.rootView = rootView;
        this.payIcon = payIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PayIconBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, so a view that is not a FrameLayout fails with
        // ClassCastException before any ID check.
        FrameLayout root = (FrameLayout) rootView;

        int id;
        missingId: {
            id = R.id.iv_pay_icon;
            ImageView payIcon = rootView.findViewById(id);
            if (payIcon == null) {
                break missingId;
            }

            // The same view object is passed as both rootView and root.
            return new PayIconBinding((FrameLayout) rootView, root, payIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
