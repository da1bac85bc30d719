package ui.item;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

public class ImageReviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageReviewAdapter() {
        super(R.layout.item_image_review,null);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        // Each item is the image URL itself. A new target is made on every bind, and the row's
        // previous target is cleared first, so a late load cannot write into this holder's views.
        String url=item;
        ImageView imageView=holder.getView(R.id.iv_img);
        RequestBuilder thumbnail = Glide.with(getContext()).k().load(url);
        Object previous = imageView.getTag(R.id.iv_img);
        if (previous instanceof ImageTarget) {
            Glide.with(getContext()).clear((ImageTarget) previous);
        }
        // A recycled row starts again as the layout does: progress shown, image hidden.
        holder.setGone(R.id.progress, false);
        holder.setVisible(R.id.iv_img, false);
        ImageTarget target = new ImageTarget(this,imageView,holder);
        imageView.setTag(R.id.iv_img, target);
        thumbnail.into(target,null,thumbnail,h.c.a.t.e_2.a);
    }
}
