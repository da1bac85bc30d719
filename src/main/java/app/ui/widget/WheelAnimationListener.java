/*
 * Keeps a WheelView's animating flag true while an animator runs. When the animation ends, it
 * notifies the wheel's scroll listener with the wheel's current index, unless the skipNotify flag
 * was set.
 */
package app.ui.widget;

import android.animation.Animator;

import com.selbetor.blink.android.common.view.WheelView;

/**
 * Sets animating flag to the wheel, calls wheel scroll listener
 */
public class WheelAnimationListener implements Animator.AnimatorListener {
	public final WheelView wheelView;

	public WheelAnimationListener(WheelView view) {
		wheelView = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		wheelView.animating = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		wheelView.animating = false;
		// skipNotify is cleared here, so it suppresses only one end notification.
		// ValueAnimator.cancel also calls onAnimationEnd, so this path runs after a cancel too.
		if (wheelView.skipNotify) {
			wheelView.skipNotify = false;
			return;
		}

		if (wheelView.scrollListener != null) {
			wheelView.scrollListener.onSelected(wheelView.getContext(), wheelView.index, wheelView);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
