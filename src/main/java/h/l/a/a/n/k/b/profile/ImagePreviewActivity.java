/*
 * Full-screen pager over a list of image URLs. start() puts the list and a starting index into the
 * intent. onCreate reads them back, fills the adapter and jumps to the index without animation. It
 * then registers a PageChangeListener so the "n/total" counter follows swipes.
 */
package h.l.a.a.n.k.b.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

import app.ui.binding.ImageReviewBinding;
import app.mvp.presenter.BaseMvpActivity;
import personal.adapter.ReviewImageAdapter;

public class ImagePreviewActivity extends BaseMvpActivity {

  public ReviewImageAdapter adapter;
  public List<String> images;
  public int position;

  public static void start(Context context, List<String> images, int position) {
    Intent starter = new Intent(context, ImagePreviewActivity.class);
    // The cast needs a List implementation that is Serializable, such as the ArrayList built in
    // UserProfileActivity; onCreate casts it back to List.
    starter.putExtra("intent_key_images", (Serializable) images);
    starter.putExtra("intent_key_position", position);
    context.startActivity(starter);
  }

  @Override
  public f.b0.a createBinding() {
    return ImageReviewBinding.inflate(getLayoutInflater());
  }

  /**
   * Turns the zero-based page into a one-based label over the adapter count, so position 0 of 5
   * images reads "1/5".
   */
  public final void updateCounter(int position) {
    ((ImageReviewBinding) binding).positionText.setText((position + 1) + "/" + adapter.getItemCount());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    images = (List<String>) getIntent().getSerializableExtra("intent_key_images");
    position = getIntent().getIntExtra("intent_key_position",0);

    ((ImageReviewBinding) binding).backImage.setOnClickListener(view -> finish());

    adapter = new ReviewImageAdapter();
    ((ImageReviewBinding) binding).viewPager.setAdapter(adapter);
    adapter.y(images);
    ((ImageReviewBinding) binding).viewPager.setCurrentItem(position,false);

    updateCounter(position);

    ((ImageReviewBinding) binding).viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
  }

}
