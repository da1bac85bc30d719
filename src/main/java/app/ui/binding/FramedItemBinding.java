/*
 * Inflates the rank layout with no parent and keeps typed references to an icon, two frames and
 * three labels. inflate checks every required ID in a fixed order, so a binding exists only when
 * all of them were found; otherwise it throws and names the first absent ID. getRoot returns the
 * detached tree, which the caller must attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

/** 框图页项：root 为 RelativeLayout。 */
public final class FramedItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;

    /**
     * Arguments are positional and several share a type, so passing two FrameLayouts or two
     * TextViews swapped still compiles. The fields are filled from ivIcon, flLeft, flRight,
     * tvTitle, tvSubtitle and tvNb.
     */
    public FramedItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout llBg, @NonNull ImageView ivIcon,
            @NonNull LinearLayout llB, @NonNull FrameLayout flLeft, @NonNull FrameLayout flRight,
            @NonNull TextView tvTitle, @NonNull TextView tvSubtitle,
            @NonNull TextView tvSentToFriends, @NonNull TextView tvNb) {
        this.rootView = rootView;
        this.icon = ivIcon;
        this.leftFrame = flLeft;
        this.rightFrame = flRight;
        this.titleText = tvTitle;
        this.subtitleText = tvSubtitle;
        this.countText = tvNb;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FramedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, not attached
        // anywhere. The caller must add it, for example through setContentView(binding.getRoot()).
        View root = inflater.inflate(R.layout.activity_rank, null, false);
        int id;
        // Each lookup assigns id first and breaks out of the block on null. The exception
        // therefore names the first ID in this order that is absent: for example ll_windowTop when
        // the three IDs before it exist.
        missingId: {
            id = R.id.fl_content;
            FrameLayout llBg = root.findViewById(id);
            if (llBg == null) {
                break missingId;
            }
            id = R.id.iv_backUp;
            ImageView ivIcon = root.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.ll_rankTab;
            LinearLayout llB = root.findViewById(id);
            if (llB == null) {
                break missingId;
            }
            id = R.id.ll_windowTop;
            FrameLayout flLeft = root.findViewById(id);
            if (flLeft == null) {
                break missingId;
            }
            id = R.id.ll_windowBottom;
            FrameLayout flRight = root.findViewById(id);
            if (flRight == null) {
                break missingId;
            }
            id = R.id.tv_Goddess;
            TextView tvTitle = root.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_MaleGod;
            TextView tvSubtitle = root.findViewById(id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.tv_rankTip;
            TextView tvSentToFriends = root.findViewById(id);
            if (tvSentToFriends == null) {
                break missingId;
            }
            id = R.id.tv_rankRule;
            TextView tvNb = root.findViewById(id);
            if (tvNb == null) {
                break missingId;
            }
            // Reached only after all nine lookups succeed. The cast throws ClassCastException if
            // the layout's root is not a RelativeLayout.
            return new FramedItemBinding((RelativeLayout) root, llBg, ivIcon, llB, flLeft, flRight,
                    tvTitle, tvSubtitle, tvSentToFriends, tvNb);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
