package app.ui.adapter2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

// Shows the loaded image and swaps the progress indicator for the image view
public class ImageTarget extends h.c.a.r.j.c {
    public final ImageView imageView;
    public final BaseViewHolder holder;
    public ImageTarget(ImageAdapter adapter, ImageView imageView, BaseViewHolder holder) {
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.imageView = imageView;
        this.holder = holder;
    }

    @Override
    public void b(Object resource, h.c.a.r.k.b transition) {
        // A load for an item this row no longer shows is dropped.
        if (this.imageView.getTag(R.id.iv_img) != this) {
            return;
        }
        Drawable drawable = (Drawable) resource;
        this.imageView.setImageDrawable(drawable);
        holder.setGone(R.id.progress, true);
        holder.setVisible(R.id.iv_img, true);
    }

    /**
     * Shows the placeholder in place of the current image and leaves the progress and image
     * visibility unchanged.
     */
    @Override
    public void g(Drawable placeholder) {
        this.imageView.setImageDrawable(placeholder);
    }
}
