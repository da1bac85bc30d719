/*
 * Pauses, resumes and ducks a BlinkVideoView as the system grants and takes music-stream audio
 * focus. requestFocus asks for focus and abandonFocus returns it and clears the resume flags. In
 * between, onAudioFocusChange records each new state at once and posts the player work to the main
 * thread. The flags playOnFocus and pausedByFocusLoss carry a refused request or a loss over to
 * the next gain, where either one restarts playback.
 */
package app.video.chat;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import com.selbetor.blink.android.video.util.BlinkVideoView;

import java.lang.ref.WeakReference;

/**
 * 音频焦点监听
 */
public final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Held weakly so this helper does not keep the view alive; posted work simply stops once the
     * view is collected.
     */
    public WeakReference<BlinkVideoView> viewRef;

    public AudioManager audioManager;

    /**
     * Bound to the main looper so every view and player call from onAudioFocusChange runs on the
     * UI thread, whatever thread delivers the callback.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public boolean playOnFocus = false;

    public boolean pausedByFocusLoss = false;

    /**
     * Last focus value seen. Only AUDIOFOCUS_GAIN makes requestFocus skip asking again.
     */
    public int focusState = AudioManager.AUDIOFOCUS_NONE;

    public AudioFocusHelper(BlinkVideoView blinkVideoView) {
        viewRef = new WeakReference<>(blinkVideoView);
        audioManager = (AudioManager)blinkVideoView.getContext()
                .getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void requestFocus() {
        if (focusState == AudioManager.AUDIOFOCUS_GAIN) {
            return;
        }
        if (audioManager == null) {
            return;
        }
        // On any other result than granted, playOnFocus makes a later gain start playback.
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            focusState = AudioManager.AUDIOFOCUS_GAIN;
        } else {
            // Audio focus not granted
            playOnFocus = true;
        }
    }

    public void abandonFocus() {
        if (audioManager == null) {
            return;
        }
        audioManager.abandonAudioFocus(this);
        // Clearing both flags means a gain that arrives after this does not start playback.
        focusState = AudioManager.AUDIOFOCUS_NONE;
        playOnFocus = false;
        pausedByFocusLoss = false;
    }

    @Override
    public void onAudioFocusChange(final int focusChange) {
        // A repeat of the current state is dropped, e.g. a second LOSS_TRANSIENT while already in
        // LOSS_TRANSIENT does not pause again.
        if (focusState == focusChange) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                BlinkVideoView blinkVideoView = viewRef.get();
                if (blinkVideoView == null) {
                    return;
                }
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        // 暂时获取焦点
                    case AudioManager.AUDIOFOCUS_GAIN:
                        // 获取焦点
                        if (playOnFocus || pausedByFocusLoss) {
                            blinkVideoView.start();
                            playOnFocus = false;
                            pausedByFocusLoss = false;
                        }
                        // Volume returns to full even when nothing was resumed, which undoes a
                        // duck; a muted view is left as it is.
                        if (!blinkVideoView.isMute()) {
                            AbstractPlayer player = blinkVideoView.player;
                            if (player != null) {
                                player.setVolume(1.0f, 1.0f);
                            }
                        }
                        break;
                    // Both kinds of loss fall through here. They pause playback and, if it was
                    // playing, set the flag so the next gain resumes it.
                    case AudioManager.AUDIOFOCUS_LOSS:
                        // 失去焦点
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        // 暂时失去焦点，后续恢复播放
                        if (blinkVideoView.isPlaying()) {
                            pausedByFocusLoss = true;
                        }
                        blinkVideoView.pause();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        // Ducking lowers only a playing, unmuted player to 10% volume; the next
                        // gain sets it back to 1.0.
                        if (blinkVideoView.isPlaying() && !blinkVideoView.isMute()) {
                            AbstractPlayer player = blinkVideoView.player;
                            if (player != null) {
                                player.setVolume(0.1f, 0.1f);
                            }
                        }
                        break;
                }
            }
        });

        // Set on the callback thread before the posted work runs, so the same change arriving in
        // between is already ignored.
        focusState = focusChange;
    }
}
