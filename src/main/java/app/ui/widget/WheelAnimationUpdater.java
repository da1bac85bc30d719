/*
 * Feeds each animated value of an int animator into WheelView.setOffset for the wrapped wheel,
 * with 0 as the third argument.
 */
package app.ui.widget;

import android.animation.ValueAnimator;

import com.selbetor.blink.android.common.view.WheelView;

/**
 * Updates wheel offset when animation value changes
 */
public class WheelAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
	public final WheelView wheelView;

	public WheelAnimationUpdater(WheelView view) {
		wheelView = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// Requires an animator built with integer values; a float animator makes this cast throw
		// ClassCastException.
		int value = (Integer) animation.getAnimatedValue();
		WheelView.setOffset(wheelView, value, 0);
	}
}
