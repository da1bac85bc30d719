/*
 * Shows a list of images in a swipeable pager with a counter. launch packs the image strings and a
 * start index into the intent, and onCreate reads them back, fills the ViewPager2 adapter and
 * jumps to that index. ImagePageListener then calls updatePage on each swipe, and updatePage
 * rewrites the counter text.
 */
package app.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import java.io.Serializable;
import java.util.List;

import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.ImageReviewBinding;
import app.ui.personal.item.ImageReviewAdapter;

public class ImagePreviewActivity extends BaseMvpActivity {

    public ImageReviewAdapter adapter;

    public List<String> images;
    public int position;

    @Override
    public ViewBinding createBinding() {
        return ImageReviewBinding.inflate(getLayoutInflater());
    }

    /**
     * The list is cast to Serializable, so at runtime it must be a serializable list, such as the
     * ArrayList that PersonalInfoActivity2 passes, or the cast throws.
     */
    public static void launch(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("intent_key_images", (Serializable) images);
        intent.putExtra("intent_key_position", position);
        context.startActivity(intent);
    }

    public static void updatePage(ImagePreviewActivity activity, int position) {
        activity.updateCounter(position);
    }

    /**
     * The counter is 1-based: position 2 in a pager of five items shows "3/5". It reads
     * adapter.getItemCount(), so the adapter must exist before the first call.
     */
    public final void updateCounter(int position) {
        ImageReviewBinding binding = (ImageReviewBinding) this.binding;
        binding.positionText.setText((position + 1) + "/" + adapter.getItemCount());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageReviewBinding binding = (ImageReviewBinding) this.binding;
        images = (List<String>) getIntent().getSerializableExtra("intent_key_images");
        // Without the extra, the start position is 0.
        position = getIntent().getIntExtra("intent_key_position", 0);

        binding.backImage.setOnClickListener(v -> finish());
        adapter = new ImageReviewAdapter();
        binding.viewPager.setAdapter(adapter);
        adapter.y(images);
        // The jump is not animated. The page callback is registered only afterwards, so this jump
        // never reaches it, and the counter is set by the direct call below.
        binding.viewPager.setCurrentItem(position, false);
        updateCounter(position);

        binding.viewPager.registerOnPageChangeCallback(new ImagePageListener(this));
    }
}
