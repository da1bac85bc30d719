/*
 * A full-screen, transparent popup over a TwoLabelBinding layout that FailCountdownTask counts
 * down in secondText and then closes. firstText closes it at once, and any dismissal cancels
 * timer, which is assigned from outside and may be null.
 */
package app.ui.payresult;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.ui.binding.TwoLabelBinding;

import java.util.Timer;

public class PayFailPopup extends PopupWindow {
	public final TwoLabelBinding binding;
	/**
	 * Bound to the main looper so that tasks firing on the Timer's own thread can touch views.
	 */
	public Handler handler = new Handler( Looper.getMainLooper() );
	public Timer timer;

	public PayFailPopup( Context ctx ) {
		super( ctx );
		binding = TwoLabelBinding.inflate( LayoutInflater.from( ctx ) );
		setContentView( binding.getRoot() );
		RelativeLayout relativeLayout = binding.getRoot();
		setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
		setHeight( ViewGroup.LayoutParams.MATCH_PARENT );
		setOutsideTouchable( true );
		setFocusable( true );
		setBackgroundDrawable( new ColorDrawable( 0 ) );
		// The empty listener makes the root clickable, so taps on it are swallowed; from inside,
		// only firstText dismisses the popup.
		relativeLayout.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {

			}
		} );

		setOnDismissListener( new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if( timer != null )
				timer.cancel();
			}
		} );
		binding.firstText.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				dismiss();
			}
		} );
	}
}
