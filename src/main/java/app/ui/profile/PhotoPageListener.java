/*
 * Forwards each page selection to PhotoPreviewActivity.updateCounter so the counter follows
 * swipes.
 */
package app.ui.profile;

import androidx.viewpager2.widget.ViewPager2;

public class PhotoPageListener extends ViewPager2.OnPageChangeCallback {
    public final PhotoPreviewActivity owner;
    public PhotoPageListener(PhotoPreviewActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        owner.updateCounter(position);
    }
}
