/*
 * Binds a photo cell from its root view. bind looks up the photo image and the mask layout beneath
 * that root and wraps them with it, or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.R;

/** 照片/遮罩项：root 为 RelativeLayout。 */
public final class PhotoMaskItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView photoIcon;
    @NonNull
    public final LinearLayout maskLayout;

    public PhotoMaskItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPhoto,
            @NonNull LinearLayout llMask) {
        this.rootView = rootView;
        this.photoIcon = ivPhoto;
        this.maskLayout = llMask;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoMaskItemBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // R here is the imported picture library's R, so iv_photo comes from that class.
            // ll_mask below is taken from the app's R by its full name.
            id = R.id.iv_photo;
            ImageView ivPhoto = view.findViewById(R.id.iv_photo);
            if (ivPhoto != null) {
                id = com.selbetor.blink.android.R.id.ll_mask;
                LinearLayout llMask = view.findViewById(com.selbetor.blink.android.R.id.ll_mask);
                if (llMask != null) {
                    // The cast throws ClassCastException if view is not a RelativeLayout.
                    return new PhotoMaskItemBinding((RelativeLayout) view, ivPhoto, llMask);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
