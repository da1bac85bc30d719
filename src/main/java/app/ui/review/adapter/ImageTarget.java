/*
 * Receives the Glide drawable for one review-image row and switches the row from loading to
 * loaded: it sets the image, hides the progress view and shows the image view. ReviewImageAdapter
 * creates a new one on each bind.
 */
package app.ui.review.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

public class ImageTarget extends CustomTarget<Drawable> {
    public final ImageView imageView;

    public final BaseViewHolder holder;

    public ImageTarget(ReviewImageAdapter adapter,ImageView image, BaseViewHolder holder) {
        // SIZE_ORIGINAL for both sides asks Glide for the image at its source size instead of the
        // view's size.
        super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        this.imageView = image;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        this.imageView.setImageDrawable(resource);
        this.holder.setGone(R.id.progress, true);
        this.holder.setVisible(R.id.iv_img, true);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide calls this when the request is cleared. Setting the placeholder drops the view's
        // hold on the old drawable, which Glide may then reuse.
        this.imageView.setImageDrawable(placeholder);
    }

}
