/*
 * Shows a list of image strings in a ViewPager2, with a back button and an "n/total" counter.
 * start packs the list and a start index into the Intent under the two keys at the bottom.
 * onCreate reads them back, fills a ReviewImageAdapter and jumps to the index. It then registers
 * PageChangeListener, which keeps the counter in step through updateCounter.
 */
package app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.ImageReviewBinding;
import app.ui.review.adapter.ReviewImageAdapter;

public class ImageBrowserActivity extends BaseMvpActivity {
    public ReviewImageAdapter adapter;
    public List<String> images;
    public int position;

    public static void start(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        // The cast requires a Serializable list, such as an ArrayList.
        intent.putExtra(INTENT_KEY_IMAGES, (Serializable) images);
        intent.putExtra(INTENT_KEY_POSITION, position);
        context.startActivity(intent);
    }

    // Used by PageChangeListener to refresh the page counter.
    public static void updateCounter(ImageBrowserActivity activity, int i) {
        activity.setCounter(i);
    }

    /**
     * The counter is one-based: index 0 of 5 images reads "1/5".
     */
    public final void setCounter(int i) {
        ((ImageReviewBinding) binding).positionText.setText((i + 1) + "/" + adapter.getItemCount());
    }

    @Override
    public f.b0.a createBinding() {
        return ImageReviewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.images = (List<String>) getIntent().getSerializableExtra(INTENT_KEY_IMAGES);
        this.position = getIntent().getIntExtra(INTENT_KEY_POSITION, 0);
        ((ImageReviewBinding) this.binding).backImage.setOnClickListener(view -> finish());
        ReviewImageAdapter reviewImageAdapter = new ReviewImageAdapter();
        this.adapter = reviewImageAdapter;
        ((ImageReviewBinding) this.binding).viewPager.setAdapter(reviewImageAdapter);
        this.adapter.y(this.images);
        ((ImageReviewBinding) this.binding).viewPager.setCurrentItem(this.position, false);
        // The page callback is registered only afterwards, so the starting counter is set here
        // directly; a missing index extra gives 0.
        setCounter(this.position);
        ((ImageReviewBinding) this.binding).viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
    }

    /**
     * start writes and onCreate reads both extras under these keys.
     */
    private static final String INTENT_KEY_IMAGES = "intent_key_images";
    private static final String INTENT_KEY_POSITION = "intent_key_position";
}
