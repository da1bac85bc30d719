/*
 * Shows a loaded drawable in a review image row, but only while the ImageView's iv_img tag still
 * points to this target. It then hides the progress view and reveals the image. g sets whatever
 * drawable it is given on the view directly, without the tag check.
 */
package app.review.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.c.a.r.j.c;
import h.c.a.r.k.b;

public class ImageReviewTarget extends c<Drawable> {
    public final ImageView imageView;
    public final BaseViewHolder holder;

    public ImageReviewTarget(ImageReviewAdapter imageReviewAdapter, ImageView img, BaseViewHolder holder) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.imageView = img;
        this.holder = holder;
    }

    @Override
    public void g(Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
    }

    @Override
    public void b(Drawable resource, b<? super Drawable> transition) {
        // A load for an item this row no longer shows is dropped.
        if (imageView.getTag(R.id.iv_img) != this) {
            return;
        }
        imageView.setImageDrawable(resource);
        holder.setGone(R.id.progress, true);
        holder.setVisible(R.id.iv_img, true);
    }
}
