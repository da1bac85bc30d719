/*
 * Shows a list of image strings in a ViewPager2 with a one-based "n/total" counter. start packs
 * the list and a starting index into an Intent under two keys that onCreate reads back. onCreate
 * attaches an ImageReviewAdapter, jumps to the start index and registers ImagePageListener, which
 * reaches updateCounter through refreshIndex on each page change.
 */
package app.personal.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.List;

import app.binding.PersonalImageShowBinding;
import app.mvp.presenter.BaseMvpActivity;
import ui.item.ImageReviewAdapter;

public class ImagePreviewActivity extends BaseMvpActivity {
    public ImageReviewAdapter adapter;
    public List<String> images;
    public int position;

    public static void refreshIndex(ImagePreviewActivity activity, int i) {
        activity.updateCounter(i);
    }

    public static void start(Context context, List<String> list, int i) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("intent_key_images", (Serializable) list);
        intent.putExtra("intent_key_position", i);
        context.startActivity(intent);
    }

    @Override
    public f.b0.a createBinding() {
        return PersonalImageShowBinding.inflate(getLayoutInflater());
    }

    /**
     * Converts the zero-based page to one-based text, so page 2 with 5 items shows "3/5". The
     * total comes from the adapter, so this relies on adapter being assigned first.
     */
    public final void updateCounter(int i) {
        ((PersonalImageShowBinding) this.binding).positionText.setText((i + 1) + "/" + this.adapter.getItemCount());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The list travels as a Serializable extra, matching the cast in start, and position falls
        // back to 0 when its extra is absent.
        this.images = (List) getIntent().getSerializableExtra("intent_key_images");
        this.position = getIntent().getIntExtra("intent_key_position", 0);
        ((PersonalImageShowBinding) this.binding).backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePreviewActivity.this.finish();
            }
        });
        this.adapter = new ImageReviewAdapter();
        ((PersonalImageShowBinding) this.binding).viewPager.setAdapter(this.adapter);
        this.adapter.y(this.images);
        ((PersonalImageShowBinding) this.binding).viewPager.setCurrentItem(this.position, false);
        updateCounter(this.position);
        ((PersonalImageShowBinding) this.binding).viewPager.registerOnPageChangeCallback(new ImagePageListener(this));
    }
}
