/*
 * Receives the images loaded for ImageReviewAdapter rows. b shows the drawable and swaps the
 * progress view for the image, and g sets the placeholder drawable.
 */
package app.ui.personal.item;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.c.a.r.j.c;
import h.c.a.r.k.b;

public class ImageTarget extends c {

    public final ImageView imageView;
    public final BaseViewHolder holder;

    public ImageTarget(ImageReviewAdapter adapter, ImageView imageView, BaseViewHolder holder) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.imageView = imageView;
        this.holder = holder;
    }

    /**
     * Only the row's newest target, stored in the image view's tag by the adapter, may write, and
     * resource must be a Drawable.
     */
    @Override
    public void b(Object resource, b transition) {
        // A load for an item this row no longer shows is dropped.
        if (imageView.getTag(R.id.iv_img) != this) {
            return;
        }
        Drawable drawable = (Drawable) resource;
        imageView.setImageDrawable(drawable);
        // Reverses what the adapter set at bind time, and only after the drawable is in place.
        holder.setGone(R.id.progress, true);
        holder.setVisible(R.id.iv_img, true);
    }

    /**
     * Unlike b, no tag check is made, so any target may set the placeholder.
     */
    @Override
    public void g(Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
    }
}
