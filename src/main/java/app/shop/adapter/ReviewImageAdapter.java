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
        drawableCrossFadeTransition
                .G(new ImageTarget(this,ivImage,holder), /*targetListener=*/ null, drawableCrossFadeTransition, h.c.a.t.e_2.a);

    }
}
