package app.ui.adapter2;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.c.a.i_2;
import h.d.a.c.a.d;

public class ImageAdapter extends d<String, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.item_image_review, null);
    }

    @Override
    public void e(final BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.iv_img);
        i_2 request = h.c.a.b.f(h())
                .k()
                .I(item);

        // Every bind creates a new target. It reveals iv_img and hides the progress view once this
        // item's drawable arrives.
        ImageTarget target = new ImageTarget(ImageAdapter.this, imageView, holder);
        // A recycled row starts again as the layout does: progress shown, image hidden. The image's
        // tag holds the row's newest target, so an earlier load that arrives late is dropped.
        holder.setGone(R.id.progress, false);
        holder.setVisible(R.id.iv_img, false);
        imageView.setTag(R.id.iv_img, target);
        request.G(target, null, request, h.c.a.t.e_2.a);
    }
}
