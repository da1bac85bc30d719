package app.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.c.a.i_2;

public class ReviewImageAdapter extends h.d.a.c.a.d {
    public ReviewImageAdapter() {
        super(R.layout.item_image_review, null);
    }



    /**
     * Items must be String paths. Each bind gets its own target tied to this holder, so progress
     * and image visibility change only when that load delivers.
     */
    @Override
    public void e(BaseViewHolder holder, Object item) {
       String path = (String) item;
        ImageView ivImage = holder.getView(R.id.iv_img);
        i_2 drawableCrossFadeTransition =
                h.c.a.b.f(h())
                .k()
                .I(path);
        ImageTarget target = new ImageTarget(this,ivImage,holder);
        // A recycled row starts again as the layout does: progress shown, image hidden. The image's
        // tag holds the row's newest target, so an earlier load that arrives late is dropped.
        holder.setGone(R.id.progress, false);
        holder.setVisible(R.id.iv_img, false);
        ivImage.setTag(R.id.iv_img, target);
        drawableCrossFadeTransition
                .G(target, /*targetListener=*/ null, drawableCrossFadeTransition, h.c.a.t.e_2.a);

    }
}
