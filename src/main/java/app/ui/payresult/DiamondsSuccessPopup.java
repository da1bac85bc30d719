/*
 * A full-screen, transparent popup over a FourLabelBinding layout whose countdown is driven from
 * outside: timer is assigned by a caller, and DiamondsCountdownTask uses handler and binding to
 * update fourthText and close the popup. Every dismissal route cancels timer.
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

import app.session.data.GiftRecord;
import app.ui.binding.FourLabelBinding;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class DiamondsSuccessPopup extends PopupWindow {
	public Context context;
	public final FourLabelBinding binding;
	/**
	 * Bound to the main looper so that tasks firing on the Timer's own thread can touch views.
	 */
	public Handler handler = new Handler( Looper.getMainLooper() );
	public Timer timer;

	public DiamondsSuccessPopup( Context ctx ) {
		super( ctx );
		context = ctx;
		binding = FourLabelBinding.inflate( LayoutInflater.from( ctx ) );
		setContentView( binding.getRoot() );
		RelativeLayout relativeLayout = binding.getRoot();
		setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
		setHeight( ViewGroup.LayoutParams.MATCH_PARENT );
		setOutsideTouchable( true );
		setFocusable( true );
		setBackgroundDrawable( new ColorDrawable( 0 ) );
		// The empty listener makes the full-screen root clickable, so taps on it are consumed
		// without effect; from inside, only thirdText closes the popup.
		relativeLayout.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {

			}
		} );

		setOnDismissListener( new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// timer stays null when no countdown was started, hence the check.
				if( timer != null )
				timer.cancel();
				// Every dismissal, whether by button, countdown or outside touch, sends a new
				// GiftRecord on the EventBus.
				EventBus.getDefault().post( new GiftRecord() );
			}
		} );

		binding.thirdText.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				dismiss();
			}
		} );
	}
}
