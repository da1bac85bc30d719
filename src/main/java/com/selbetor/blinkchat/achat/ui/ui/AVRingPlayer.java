/*
 * Keeps at most one looping ring player, as a process-wide singleton. playRing always tears down
 * the previous player before building a new one, and stopSound stops and releases it. Both methods
 * are synchronized so that start and stop calls from different threads cannot interleave on the
 * shared field.
 */
package com.selbetor.blinkchat.achat.ui.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import app.common.base.ContextProvider;

/**
 * Plays the ring of a call screen in a loop until stopSound.
 */
public class AVRingPlayer {

    private static final AVRingPlayer INSTANCE = new AVRingPlayer();

    public MediaPlayer player;

    public static AVRingPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void playRing(RingerTypeEnum type) {
        // Starting a ring first stops any ring still playing, so two players never overlap.
        stopSound();
        Context context = ContextProvider.Holder.context;
        if (context == null) {
            return;
        }
        Uri uri = RingtoneManager.getDefaultUri(type.ringtoneType);
        // With no default sound of that type set, nothing plays.
        if (uri == null) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_RING);
            player.setDataSource(context, uri);
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A failure at any step releases the half-built player and clears the field.
            stopSound();
        }
    }

    public synchronized void stopSound() {
        if (player != null) {
            try {
                // stop throws IllegalStateException on a player that never started; swallowing it
                // lets release still run.
                player.stop();
            } catch (IllegalStateException e) {
            }
            player.release();
            player = null;
        }
    }
}
