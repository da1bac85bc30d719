/*
 * Touching the view closes the talk screen's input panels, resets inputMode to 0 and hides the
 * voice panel.
 */
package app.chat.gift;

import android.view.MotionEvent;
import android.view.View;

import com.selbetor.blinkchat.ui.TalkActivity;

public class TalkTouchListener implements View.OnTouchListener {
    private final TalkActivity activity;

    public TalkTouchListener(TalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.hideInputPanels();
        activity.inputMode = 0;
        activity.binding.inputBinding.voicePanel
                .setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view still handles it as it normally
        // would.
        return false;
    }
}
