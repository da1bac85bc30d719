/*
 * Shows the image that ReviewImageAdapter requested for one row, then hides the row's progress
 * view and reveals the image. ReviewImageAdapter tags the image view with the row's newest
 * ImageTarget, so a target changes the row only while it is still that tag.
 */
package app.shop.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

public class ImageTarget extends h.c.a.r.j.c {
    public final ImageView imageView;
    public final BaseViewHolder holder;

    public ImageTarget(ReviewImageAdapter adapter, ImageView imageView, BaseViewHolder holder) {
        // Integer.MIN_VALUE：按原图尺寸加载
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.imageView = imageView;
        this.holder = holder;
    }

    @Override
    public void b(Object o, h.c.a.r.k.b transition) {
        // A load for an item this row no longer shows is dropped.
        if (imageView.getTag(R.id.iv_img) != this) {
            return;
        }
        Drawable resource = (Drawable) o;
        imageView.setImageDrawable(resource);
        // The adapter made the progress view visible and hid the image before starting the
        // request; this reverses both.
        holder.setGone(R.id.progress,true);
        holder.setVisible(R.id.iv_img,true);

    }

    @Override
    public void g(Drawable placeholder) {
        // The placeholder goes to the same image view, with no tag check.
        imageView.setImageDrawable(placeholder);
    }

}
