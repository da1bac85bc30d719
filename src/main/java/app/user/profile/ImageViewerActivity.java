/*
 * Full-screen pager of image URLs, opened at a chosen index. The caller passes the list and the
 * start position through intent extras. onCreate reads them back, hands the list to the adapter,
 * jumps to the position without animation and sets the first indicator text. A ViewerPageListener
 * then keeps the "n/total" text in step as the user swipes.
 */
package app.user.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import java.io.Serializable;
import java.util.List;

import app.ui.binding.ImageReviewBinding;
import app.mvp.presenter.BaseMvpActivity;
import app.shop.adapter.ReviewImageAdapter;

/**
 * 查看大图
 */
public class ImageViewerActivity extends BaseMvpActivity {

    public ReviewImageAdapter adapter;
    public List<String> images;
    public int position;


    public static void start(Context context, List<String> images, int position) {
        Intent starter = new Intent(context, ImageViewerActivity.class);
        // The list is cast to Serializable, so callers must pass a serializable List such as
        // ArrayList, or the cast throws.
        starter.putExtra("intent_key_images", (Serializable) images);
        starter.putExtra("intent_key_position", position);
        context.startActivity(starter);
    }

    @Override
    public ViewBinding createBinding() {
        return ImageReviewBinding.inflate(getLayoutInflater());
    }

    public final void updatePageIndicator(int position) {
        ImageReviewBinding rk = (ImageReviewBinding) binding;
        // Shows a one-based position over the item count; for example, index 2 in a list of 5
        // items gives "3/5".
        rk.positionText.setText((position + 1) + "/" + adapter.getItemCount());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (List<String>) getIntent().getSerializableExtra("intent_key_images");
        position = getIntent().getIntExtra("intent_key_position", 0);
        ImageReviewBinding rk = (ImageReviewBinding) binding;
        rk.backImage.setOnClickListener(v -> finish());
        adapter = new ReviewImageAdapter();
        rk.viewPager.setAdapter(adapter);
        adapter.y(images);
        rk.viewPager.setCurrentItem(position, false);
        updatePageIndicator(position);
        rk.viewPager.registerOnPageChangeCallback(new ViewerPageListener(this));
    }
}
