/*
 * Counts 5 down to 0 in DiamondsSuccessPopup's fourthText, one step per timer tick, running each
 * step on the popup's main-thread handler, and then dismisses the popup.
 */
package app.ui.payresult;

import app.helper.ActivityHelper;

import java.util.TimerTask;

public class DiamondsCountdownTask extends TimerTask {

	public DiamondsCountdownTask( DiamondsSuccessPopup popup ) {
		this.popup = popup;
	}

	public final DiamondsSuccessPopup popup;
	public int remainingSeconds = 5;

	@Override
	public void run() {
		popup.handler.post( new Runnable() {
			@Override
			public void run() {
				// The post-decrement shows 5 to 0 over six ticks; the seventh tick sees -1,
				// cancels popup.timer, which must be set by then, and dismisses.
				if( remainingSeconds < 0 ) {
					popup.timer.cancel();
					popup.dismiss();
					return;
				}
				ActivityHelper.setTextFromBuilder( new StringBuilder(), remainingSeconds--, "", popup.binding.fourthText );
			}
		} );
	}
}
