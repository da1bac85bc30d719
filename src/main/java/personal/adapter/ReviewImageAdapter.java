package personal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.c.a.i_2;
import h.d.a.c.a.BaseQuickAdapter;

public class ReviewImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReviewImageAdapter() {
        super(R.layout.item_image_review, null);
    }

    @Override
    public void convert(BaseViewHolder holder, String url) {
        ImageView image = holder.getView(R.id.iv_img);
        i_2 request = h.c.a.b.f(h()).k().I(url);
        // The holder goes to the target so it can swap the progress view for the image after
        // loading.
        ReviewImageTarget target = new ReviewImageTarget(this, image, holder);
        // A recycled row starts again as the layout does: progress shown, image hidden. The image's
        // tag holds the row's newest target, so an earlier load that arrives late is dropped.
        holder.setGone(R.id.progress, false);
        holder.setVisible(R.id.iv_img, false);
        image.setTag(R.id.iv_img, target);
        request.G(target, null, request, h.c.a.t.e_2.a);
    }
}
