/*
 * Wraps an avatar row that was inflated elsewhere, so its avatar image, flag image and name label
 * can be reached as typed fields. bind looks up each of these views under the given view, and
 * getRoot hands back that same view for the caller to display or recycle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

/** 头像列表项：root 为 LinearLayout。 */
public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView avatarIcon;
    @NonNull
    public final ImageView flagIcon;
    @NonNull
    public final TextView nameText;

    public AvatarItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivFlag, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.avatarIcon = ivAvatar;
        this.flagIcon = ivFlag;
        this.nameText = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarItemBinding bind(@NonNull View view) {
        // Holds the ID being looked up. Lookups stop at the first null, so after the block it
        // names the first missing view: for example iv_flag when only iv_avatar was found.
        int id;
        missingId:
        {
            id = R.id.iv_avatar;
            ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
            if (ivAvatar != null) {
                id = R.id.iv_flag;
                ImageView ivFlag = view.findViewById(R.id.iv_flag);
                if (ivFlag != null) {
                    id = R.id.tv_name;
                    TextView tvName = view.findViewById(R.id.tv_name);
                    if (tvName != null) {
                        // The cast throws ClassCastException if view is not a LinearLayout.
                        return new AvatarItemBinding((LinearLayout) view, ivAvatar, ivFlag, tvName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
