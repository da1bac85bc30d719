/*
 * Forwards each selected ViewPager2 page to the preview activity, so its position text follows
 * swipes.
 */
package h.l.a.a.base.feature.profile.ui;

import androidx.viewpager2.widget.ViewPager2;

public class ImagePageChangeListener extends ViewPager2.OnPageChangeCallback
{
	public final ImagePreviewActivity owner;

	public ImagePageChangeListener(ImagePreviewActivity imagePreviewActivity)
	{
		owner = imagePreviewActivity;
	}

	@Override
	public void onPageSelected(int position)
	{
		super.onPageSelected(position);
		owner.updateIndicator(position);
	}
}
