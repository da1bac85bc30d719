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
        builder.G(new ImageReviewTarget(ImageReviewAdapter.this, img, holder), null, builder, h.c.a.t.e_2.a);
    }
}
