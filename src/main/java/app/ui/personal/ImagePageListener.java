/*
 * Forwards each page selection of the preview's ViewPager2 to ImagePreviewActivity.updatePage, so
 * the "n/total" counter follows swipes.
 */
package app.ui.personal;

import androidx.viewpager2.widget.ViewPager2;

public class ImagePageListener extends ViewPager2.OnPageChangeCallback {

    public final ImagePreviewActivity activity;

    public ImagePageListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        ImagePreviewActivity.updatePage(activity, position);
    }
}
