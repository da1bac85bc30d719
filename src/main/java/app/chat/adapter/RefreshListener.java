/*
 * Listens to audio playback and, on every tick, clears the player's current item and redraws the
 * whole message list.
 */
package app.chat.adapter;

import app.util.audio.AudioPlayListener;
import app.util.audio.AudioPlayer;

public class RefreshListener implements AudioPlayListener {

    public final MessageAdapter activity;

    public RefreshListener(MessageAdapter activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long elapse) {
        AudioPlayer player = AudioPlayer.getInstance();
        // The shared player's currentItem is reset before the redraw, so rows bound after it see
        // no current item.
        player.currentItem = null;
        activity.notifyDataSetChanged();
    }
}
