package app.review.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.c.a.i_2;
import h.d.a.c.a.d;

public class ImageReviewAdapter extends d<String, BaseViewHolder> {
    public ImageReviewAdapter() {
        super(R.layout.item_image_review, null);
    }
    @Override
    public void e(BaseViewHolder holder, String item) {
        ImageView img = holder.getView(R.id.iv_img);
        i_2<Drawable> builder = h.c.a.b.f(h()).k().I(item);
        ImageReviewTarget target = new ImageReviewTarget(ImageReviewAdapter.this, img, holder);
        // A recycled row starts again as the layout does: progress shown, image hidden. The image's
        // tag holds the row's newest target, so an earlier load that arrives late is dropped.
        holder.setGone(R.id.progress, false);
        holder.setVisible(R.id.iv_img, false);
        img.setTag(R.id.iv_img, target);
        builder.G(target, null, builder, h.c.a.t.e_2.a);
    }
}
