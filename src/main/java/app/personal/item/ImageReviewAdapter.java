package app.personal.item;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.c.a.i_2;

public class ImageReviewAdapter extends h.d.a.c.a.d<String, BaseViewHolder> {
    public ImageReviewAdapter() {
        super(R.layout.item_image_review, null);
    }

    /**
     * Each bind makes a new ImageTarget tied to this holder's own views. This keeps a recycled
     * row's progress and image state with the row being bound.
     */
    @Override
    public void e(BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.iv_img);
        i_2 request = h.c.a.b.f(h()).k().I(item);
        ImageTarget target = new ImageTarget(this, imageView, holder);
        // A recycled row starts again as the layout does: progress shown, image hidden. The image's
        // tag holds the row's newest target, so an earlier load that arrives late is dropped.
        holder.setGone(R.id.progress, false);
        holder.setVisible(R.id.iv_img, false);
        imageView.setTag(R.id.iv_img, target);
        request.G(target, null, request, h.c.a.t.e_2.a);
    }

}
