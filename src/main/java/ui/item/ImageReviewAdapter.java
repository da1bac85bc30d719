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
        // Each item is the image URL itself. A new target is made on every bind, so the callbacks
        // write only into this holder's views.
        String url=item;
        ImageView imageView=holder.getView(R.id.iv_img);
        RequestBuilder thumbnail = Glide.with(getContext()).k().load(url);
        thumbnail.into(new ImageTarget(this,imageView,holder),null,thumbnail,h.c.a.t.e_2.a);
    }
}
