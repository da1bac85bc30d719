package app.ui.personal.item;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import h.c.a.i_2;
import h.d.a.c.a.BaseQuickAdapter;

/**
 * 图片查看adapter
 */

public class ImageReviewAdapter extends BaseQuickAdapter {
    public ImageReviewAdapter() {
        super(R.layout.item_image_review, null);
    }

    @Override
    public void e(BaseViewHolder holder, Object object) {
        // Items must be Strings used as the load source; other types throw ClassCastException.
        String result = (String) object;
        ImageView imageView = holder.getView(R.id.iv_img);
        i_2 load = h.c.a.b.f(h()).k().I(result);
        // The holder goes along so the target can hide the progress view on completion.
        ImageTarget target = new ImageTarget(ImageReviewAdapter.this, imageView, holder);
        // A recycled row starts again as the layout does: progress shown, image hidden. The image's
        // tag holds the row's newest target, so an earlier load that arrives late is dropped.
        holder.setGone(R.id.progress, false);
        holder.setVisible(R.id.iv_img, false);
        imageView.setTag(R.id.iv_img, target);
        load.G(target, null, load, h.c.a.t.e_2.a);
    }
}
