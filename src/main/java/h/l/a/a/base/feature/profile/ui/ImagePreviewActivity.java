/*
 * Full-screen pager over a list of image URLs passed in the intent, opened at a given index, with
 * a back button and a position counter. start packs the list as a Serializable extra, and onCreate
 * reads both extras back, with the index defaulting to 0.
 */
package h.l.a.a.base.feature.profile.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.io.Serializable;
import java.util.List;

import app.ui.adapter2.ImageAdapter;
import app.mvp.presenter.BaseMvpActivity;
import app.ui.binding.ImageReviewBinding;

public class ImagePreviewActivity extends BaseMvpActivity
{
	public List<String> images;
	public int position;
	public ImageAdapter adapter;

	public static void start(Context context, List<String> images, int position)
	{
		Intent intent = new Intent(context, ImagePreviewActivity.class);
		intent.putExtra("intent_key_images", (Serializable)images);
		intent.putExtra("intent_key_position", position);
		context.startActivity(intent);
	}

	@Override
	public ViewBinding createBinding()
	{
		return ImageReviewBinding.inflate(getLayoutInflater());
	}

	/**
	 * Position is 0-based. Integer addition runs before string concatenation, so position 0 with 5
	 * items reads "1/5".
	 */
	public final void updateIndicator(int position)
	{
		((ImageReviewBinding)binding).positionText.setText(position+1+"/"+adapter.getItemCount());
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		images = (List<String>)getIntent().getSerializableExtra("intent_key_images");
		position = getIntent().getIntExtra("intent_key_position", 0);

		((ImageReviewBinding)binding).backImage.setOnClickListener(v->finish());
		adapter = new ImageAdapter();
		((ImageReviewBinding)binding).viewPager.setAdapter(adapter);
		adapter.y(images);
		((ImageReviewBinding)binding).viewPager.setCurrentItem(position, false);
		// The page callback is registered only after the initial jump, so the first counter text
		// is set here by hand.
		updateIndicator(position);
		((ImageReviewBinding)binding).viewPager.registerOnPageChangeCallback(new ImagePageChangeListener(this));
	}
}
