/*
 * ViewPager2 callback that forwards each newly selected page index to
 * ImagePreviewActivity.refreshCounter, so the counter follows swipes.
 */
package app.personal.ui;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final ImagePreviewActivity activity;

    public PageChangeListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        ImagePreviewActivity.refreshCounter(activity, position);
    }
}
