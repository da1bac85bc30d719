/*
 * Forwards each ViewPager2 page selection to ImageBrowserActivity.updateCounter, so the counter
 * follows the visible page.
 */
package app.personal;

import androidx.viewpager2.widget.ViewPager2;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ImageBrowserActivity owner;

    public PageChangeListener(ImageBrowserActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        ImageBrowserActivity.updateCounter(owner, position);
    }
}
