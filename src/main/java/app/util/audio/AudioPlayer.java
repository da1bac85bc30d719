/*
 * Lazily created singleton wrapping one MediaPlayer. play stops any current sound, builds a new
 * player for the path and starts it synchronously. Completion and failure both end in onEnd, which
 * releases the player and reports the elapsed time to the listener. currentPath, inherited from
 * VoicePlayer, holds the loaded path until stop clears it.
 */
package app.util.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.selbetor.blinkchat.utils.audio.VoicePlayer;

import app.common.base.ContextProvider;

import java.io.IOException;

/**
 * Plays one voice message at a time. The listener hears when playback ends.
 */
public class AudioPlayer extends VoicePlayer {
    public static AudioPlayer instance;

    public final PowerManager powerManager;
    public final String wakeLockTag = "blink:voice";
    public PowerManager.WakeLock wakeLock;
    public AudioPlayListener listener;
    public Object currentItem;
    public MediaPlayer mediaPlayer;
    public int streamType = AudioManager.STREAM_MUSIC;
    public long startTime;

    private AudioPlayer(Context context) {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    /**
     * Needs ContextProvider.Holder.context to be set before the first call; the method is
     * synchronized so two threads cannot create two instances.
     */
    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer(ContextProvider.Holder.context);
        }
        return instance;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Takes effect on the next play, since the current player keeps the stream type it was built
     * with.
     */
    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void play(String path) {
        stop();
        currentPath = path;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(streamType);
        player.setOnCompletionListener(mp -> onEnd());
        try {
            player.setDataSource(path);
            // prepare blocks the calling thread until the source is ready.
            player.prepare();
            startTime = System.currentTimeMillis();
            player.start();
        } catch (IOException | RuntimeException e) {
            onEnd();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in some player states; catching it lets
                // release still run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentPath = null;
    }

    private void onEnd() {
        long elapse = System.currentTimeMillis() - startTime;
        stop();
        if (listener != null) {
            listener.onTick(elapse);
        }
    }
}
