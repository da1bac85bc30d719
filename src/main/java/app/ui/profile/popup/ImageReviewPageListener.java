/*
 * Keeps the image review indicator in step with the ViewPager2 by passing each newly selected page
 * index to ImageReviewActivity.refreshIndicator.
 */
package app.ui.profile.popup;

import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.home.activity.ImageReviewActivity;

public class ImageReviewPageListener extends ViewPager2.OnPageChangeCallback {

    public final ImageReviewActivity activity;

    public ImageReviewPageListener(ImageReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        ImageReviewActivity.refreshIndicator(activity, position);
    }
}
