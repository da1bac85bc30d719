/*
 * Full-screen image viewer. start packs a list of image strings and a start index into the intent,
 * and onCreate reads them back. onCreate then loads the list into a ViewPager adapter, jumps to
 * the index and shows a "current/total" counter. The back image closes the page, and a page-change
 * listener is attached. refreshIndicator is a static route into updateIndicator.
 */
package com.selbetor.blink.android.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.ImageReviewBinding;
import app.ui.home.adapter.ImageReviewAdapter;
import app.ui.profile.popup.ImageReviewPageListener;

import java.io.Serializable;
import java.util.List;

public class ImageReviewActivity extends BaseMvpActivity {


    public Activity activity;
    public List<String> images;
    public int position;
    public ImageReviewAdapter adapter;

    public static void start(Context ctx, List<String> images, int position) {
        Intent intent = new Intent(ctx, ImageReviewActivity.class);
        // The cast throws ClassCastException if the passed list type is not Serializable;
        // ArrayList is.
        intent.putExtra("intent_key_images", (Serializable) images);
        intent.putExtra("intent_key_position", position);
        ctx.startActivity(intent);
    }

    @Override public ViewBinding createBinding() {
        return ImageReviewBinding.inflate(getLayoutInflater());
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageReviewBinding binding = (ImageReviewBinding) this.binding;

        activity= this;
        images = (List<String>) getIntent().getSerializableExtra("intent_key_images");
        // A missing position falls back to the first image.
        position = getIntent().getIntExtra("intent_key_position",0);

        binding.backImage.setOnClickListener(v->{
            finish();
        });

        adapter = new ImageReviewAdapter(activity);
        binding.viewPager.setAdapter(adapter);
        adapter.setList(images);
        // Passing false skips the scroll animation. The listener is registered after this call, so
        // the first counter is set by the direct call below.
        binding.viewPager.setCurrentItem(position,false);
        updateIndicator(position);
        binding.viewPager.registerOnPageChangeCallback(new ImageReviewPageListener(this));
    }

    public static void refreshIndicator(ImageReviewActivity activity,int position) {
        activity.updateIndicator(position);
    }

    /**
     * The position is zero-based but shown one-based, so position 2 of five images reads "3/5".
     */
    public final void updateIndicator(int position) {
        ((ImageReviewBinding) binding).positionText.setText((position + 1) + "/" + adapter.getItemCount());
    }
}
