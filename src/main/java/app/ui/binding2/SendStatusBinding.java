/*
 * Keeps the root of a send-status layout. MessageItemBinding.bind builds it after finding the
 * alert image and the sending progress bar inside that layout, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SendStatusBinding implements ViewBinding {
    public final LinearLayout root;
    public SendStatusBinding(@NonNull final LinearLayout rootView,
                              @NonNull final ImageView ivAlert,
                              @NonNull final ProgressBar pbSending) {
        this.root = rootView;
    }
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }
}
