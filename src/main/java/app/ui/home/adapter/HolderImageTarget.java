/*
 * Glide target that puts a loaded drawable into one review row's ImageView and switches that row
 * from its progress view to the image. ImageReviewAdapter creates one per bind and keeps it in the
 * view's tag so that the next bind can clear it.
 */
package app.ui.home.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

public class HolderImageTarget extends CustomTarget<Drawable> {
    public final ImageView imageView;
    public final BaseViewHolder holder;
    public HolderImageTarget(ImageReviewAdapter adapter, ImageView imageView, BaseViewHolder holder) {
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image loads at its own size rather
        // than the view's.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.imageView = imageView;
        this.holder = holder;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        this.imageView.setImageDrawable(resource);
        this.holder.setGone(R.id.progress, true);
        this.holder.setVisible(R.id.iv_img, true);

    }
}
