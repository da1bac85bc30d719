/*
 * Full-screen pager over a list of image strings that opens at a given index and shows a counter
 * starting from 1. start packs the list and the index into the intent. onCreate reads them back,
 * hands the list to the adapter, jumps to the index without animation and sets the counter.
 * PhotoPageListener keeps the counter in step on later page changes.
 */
package app.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import app.mvp.presenter.BaseMvpActivity;
import app.review.adapter.ImageReviewAdapter;
import app.ui.binding.ImageReviewBinding;

import java.io.Serializable;
import java.util.List;

public class PhotoPreviewActivity extends BaseMvpActivity {
    public ImageReviewAdapter adapter;

    public List<String> images;
    public int position;

    /**
     * The list is cast to Serializable for the extra, so callers must pass a serializable List
     * such as the ArrayList built in PersonalInfoActivity2.
     */
    public static void start(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("intent_key_images", (Serializable) images);
        intent.putExtra("intent_key_position", position);
        context.startActivity(intent);
    }

    @Override
    public ViewBinding createBinding() {
        return ImageReviewBinding.inflate(getLayoutInflater());
    }

    /**
     * Index 0 of three pages shows "1/3"; the total comes from the adapter, so the images must be
     * handed over before this is called.
     */
    public final void updateCounter(int position) {
        ((ImageReviewBinding) binding).positionText.setText((position + 1) + "/" + adapter.getItemCount());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (List<String>) getIntent().getSerializableExtra("intent_key_images");
        // If the extra is missing, the index falls back to 0.
        position = getIntent().getIntExtra("intent_key_position", 0);

        ((ImageReviewBinding) binding).backImage.setOnClickListener(v -> finish());

        adapter = new ImageReviewAdapter();
        ((ImageReviewBinding) binding).viewPager.setAdapter(adapter);
        // The list goes to the adapter before the jump so the target page exists. The listener is
        // registered only after the jump, so the first counter is set directly.
        adapter.y(images);
        ((ImageReviewBinding) binding).viewPager.setCurrentItem(position, false);
        updateCounter(position);
        ((ImageReviewBinding) binding).viewPager.registerOnPageChangeCallback(new PhotoPageListener(this));
    }
}
