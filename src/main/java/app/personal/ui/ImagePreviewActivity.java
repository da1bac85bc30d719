/*
 * Full-screen pager for a list of image strings, opened at a chosen index. start packs the list
 * and the index into the intent. onCreate reads them back, fills a ViewPager2 adapter and jumps to
 * the index without animation. It then registers a PageChangeListener that keeps the counter text
 * in step with the selected page.
 */
package app.personal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import java.io.Serializable;
import java.util.List;

import app.mvp.presenter.BaseMvpActivity;
import app.personal.item.ImageReviewAdapter;
import app.ui.binding.ImageReviewBinding;

/**
 * 查看图片
 */

public class ImagePreviewActivity extends BaseMvpActivity {

    public List<String> images;

    public int position;

    public ImageReviewAdapter adapter;


    public static void start(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // The cast throws if the list's class is not Serializable; PersonalInfoActivity2 passes an
        // ArrayList.
        intent.putExtra("intent_key_images", (Serializable) images);
        intent.putExtra("intent_key_position", position);
        context.startActivity(intent);
    }

    @Override
    public ViewBinding createBinding() {
        return ImageReviewBinding.inflate(getLayoutInflater());
    }

    /**
     * Shows a one-based position against the adapter's item count, e.g. index 2 with 5 items gives
     * "3/5".
     */
    public final void updateCounter(int position) {
        ((ImageReviewBinding) viewBinding).positionText.setText((position + 1) + "/" + adapter.getItemCount());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (List<String>) getIntent().getSerializableExtra("intent_key_images");
        // A missing position extra defaults to 0.
        position = getIntent().getIntExtra("intent_key_position", 0);
        ((ImageReviewBinding) viewBinding).backImage.setOnClickListener(v -> finish());
        adapter = new ImageReviewAdapter();
        ((ImageReviewBinding) viewBinding).viewPager.setAdapter(adapter);
        adapter.y(images);
        ((ImageReviewBinding) viewBinding).viewPager.setCurrentItem(position, false);
        updateCounter(position);
        ((ImageReviewBinding) viewBinding).viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
    }

    public static void refreshCounter(ImagePreviewActivity activity, int position) {
        activity.updateCounter(position);
    }

}
