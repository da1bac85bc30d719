/*
 * Forwards each ViewPager2 page selection to ImagePreviewActivity.refreshIndex, so the activity's
 * position counter follows swipes.
 */
package app.personal.ui2;

import androidx.viewpager2.widget.ViewPager2;

public class ImagePageListener extends ViewPager2.OnPageChangeCallback {
    public final ImagePreviewActivity activity;

    public ImagePageListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        ImagePreviewActivity.refreshIndex(this.activity, i);
    }
}
