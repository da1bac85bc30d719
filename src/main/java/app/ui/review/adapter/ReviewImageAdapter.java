package app.ui.review.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.util.Executors;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import org.jetbrains.annotations.NotNull;

/**
 * Review image list. Each item is an image URL string.
 */
public class ReviewImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReviewImageAdapter() {
        super(R.layout.item_image_review,null);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, String url) {
        final ImageView imageView = baseViewHolder.getView(R.id.iv_img);
        final RequestBuilder<Drawable> requestBuilder  = Glide.with(this.getContext()).asDrawable().load(url);
        // Callbacks run on the main thread executor because ImageTarget touches views. A new
        // target is made on every bind, after the row's previous target is cleared.
        Object previous = imageView.getTag(R.id.iv_img);
        if (previous instanceof ImageTarget) {
            Glide.with(this.getContext()).clear((ImageTarget) previous);
        }
        // A recycled row starts again as the layout does: progress shown, image hidden.
        baseViewHolder.setGone(R.id.progress, false);
        baseViewHolder.setVisible(R.id.iv_img, false);
        ImageTarget target = new ImageTarget(this, imageView, baseViewHolder);
        imageView.setTag(R.id.iv_img, target);
        requestBuilder.into(target, null, requestBuilder, Executors.mainThreadExecutor());
    }
}
