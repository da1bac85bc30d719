/*
 * Load target for one review image row. The adapter tags the ImageView with its newest target, and
 * on arrival this target swaps the progress view for the image only while it still holds that tag.
 * The placeholder callback only sets the drawable.
 */
package personal.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

public class ReviewImageTarget extends h.c.a.r.j.c {
    public final ImageView image;
    public final BaseViewHolder holder;

    public ReviewImageTarget(ReviewImageAdapter adapter, ImageView image, BaseViewHolder holder) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void b(Object resource, h.c.a.r.k.b transition) {
        // A load for an item this row no longer shows is dropped.
        if (image.getTag(R.id.iv_img) != this) {
            return;
        }
        Drawable drawable = (Drawable) resource;
        // The drawable is set before the image is made visible, so the row never shows an empty
        // view.
        image.setImageDrawable(drawable);
        this.holder.setGone(R.id.progress, true);
        this.holder.setVisible(R.id.iv_img, true);
    }

    @Override
    public void g(Drawable placeholder) {
        image.setImageDrawable(placeholder);
    }
}
