/*
 * A proximity listener for the talk screen that declares no methods of its own.
 */
package app.chat.gift;

import com.selbetor.blinkchat.ui.TalkActivity;

import app.util.ProximitySensorController;

public class NoOpTalkListener implements ProximitySensorController.ProximityListener {
    public NoOpTalkListener(TalkActivity activity) {
    }
}
