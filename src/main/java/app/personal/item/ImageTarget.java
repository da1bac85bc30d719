/*
 * Receives the image load result for one review-image row. When the image view's iv_img tag still
 * points at this target, it shows the drawable and swaps the progress view for the image. The
 * placeholder callback puts its drawable in directly.
 */
package app.personal.item;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

public class ImageTarget extends h.c.a.r.j.c<Drawable> {

    private final ImageView imageView;

    private final BaseViewHolder holder;

    public ImageTarget(ImageReviewAdapter adapter, ImageView imageView, BaseViewHolder holder) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.imageView = imageView;
        this.holder = holder;
    }

    @Override
    public void b(@NonNull Drawable resource, @Nullable h.c.a.r.k.b<? super Drawable> transition) {
        // A load for an item this row no longer shows is dropped.
        if (imageView.getTag(R.id.iv_img) != this) {
            return;
        }
        imageView.setImageDrawable(resource);
        holder.setGone(R.id.progress, true);
        holder.setVisible(R.id.iv_img, true);
    }

    @Override
    public void g(@Nullable Drawable placeholder) {
        // No tag check happens here, and the progress and image visibility are left as they were.
        imageView.setImageDrawable(placeholder);
    }
}
