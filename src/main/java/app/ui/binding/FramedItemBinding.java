package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** 框图页项：root 为 RelativeLayout。 */
public final class FramedItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final FrameLayout flLeft;
    @NonNull
    public final FrameLayout flRight;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvNb;

    /**
     * Only the root and the six fields above are kept. llBg, llB and tvSentToFriends must still be
     * passed non-null. llBg, flLeft and flRight share the FrameLayout type, so a positional swap
     * compiles unnoticed.
     */
    public FramedItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout llBg, @NonNull ImageView ivIcon,
            @NonNull LinearLayout llB, @NonNull FrameLayout flLeft, @NonNull FrameLayout flRight,
            @NonNull TextView tvTitle, @NonNull TextView tvSubtitle,
            @NonNull TextView tvSentToFriends, @NonNull TextView tvNb) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.flLeft = flLeft;
        this.flRight = flRight;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvNb = tvNb;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
