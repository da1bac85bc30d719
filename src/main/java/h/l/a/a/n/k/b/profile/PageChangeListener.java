/*
 * Forwards each page selection in the image pager to ImagePreviewActivity.updateCounter, so the
 * position label stays in step with swipes.
 */
package h.l.a.a.n.k.b.profile;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

  public final ImagePreviewActivity activity;

  public PageChangeListener(ImagePreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    super.onPageSelected(position);
    activity.updateCounter(position);
  }
}
