/*
 * Receives Glide's result for one ImageReviewAdapter row: g puts the given placeholder into the
 * image view, and b shows the loaded drawable, hides the progress view and reveals the image,
 * undoing the reset that ImageReviewAdapter.convert applies to each row.
 */
package ui.item;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

public class ImageTarget extends h.c.a.r.j.c {
    public final ImageView imageView;
    public final BaseViewHolder holder;
    public ImageTarget(ImageReviewAdapter imageReviewAdapter,ImageView imageView,BaseViewHolder holder) {
        // load the image at its original size
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.imageView=imageView;
        this.holder=holder;
    }

    @Override
    public void g(Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
    }

    @Override
    public void b(Object resource, Transition transition) {
        // resource must be a Drawable, or this cast throws ClassCastException.
        Drawable drawable = (Drawable) resource;
        imageView.setImageDrawable(drawable);
        holder.setGone(R.id.progress, true);
        holder.setVisible(R.id.iv_img, true);
    }
}
