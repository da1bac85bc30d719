/*
 * View binding for a layout whose root is itself the retry RelativeLayout, so both fields refer to
 * the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** ral_inflat_profile.xml, included as rl_network: the network-error view that retries on tap. */
public final class RalInflatProfileBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout retryLayout;

    public RalInflatProfileBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout retryLayout) {
        this.rootView = rootView;
        this.retryLayout = retryLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RalInflatProfileBinding bind(@NonNull View rootView) {
        // The explicit check keeps this NullPointerException message even though the parameter is
        // marked non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a RelativeLayout.
        RelativeLayout retryLayout = (RelativeLayout) rootView;
        return new RalInflatProfileBinding(retryLayout, retryLayout);
    }
}
