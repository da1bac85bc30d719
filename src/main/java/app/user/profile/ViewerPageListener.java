/*
 * Page-change listener that tells the image viewer to refresh its "n/total" indicator each time a
 * new page is selected.
 */
package app.user.profile;

import androidx.viewpager2.widget.ViewPager2;

public class ViewerPageListener extends ViewPager2.OnPageChangeCallback {

    public final ImageViewerActivity viewer;

    public ViewerPageListener(ImageViewerActivity viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        viewer.updatePageIndicator(position);
    }
}
