/*
 * Wraps the library VideoView so that audio focus is requested on start and given up on release
 * through one helper. It also exposes the underlying player and can clip itself to a rounded
 * outline.
 */
package com.selbetor.blink.android.video.util;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.video.chat.AudioFocusHelper;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The feed's player: a VideoView with rounded corners that keeps its own audio focus through
 * AudioFocusHelper.
 */
public class BlinkVideoView extends VideoView {

    /**
     * Mirrors the base class's mMediaPlayer; it is refreshed after initPlayer and after release.
     */
    public AbstractPlayer player;

    public AudioFocusHelper audioFocusHelper;

    public BlinkVideoView(Context context) {
        this(context, null);
    }

    public BlinkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the base class's own focus handling, so the AudioFocusHelper calls in start
        // and release are the only focus requests.
        mEnableAudioFocus = false;
        audioFocusHelper = new AudioFocusHelper(this);
    }

    public void setCornner(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Width and height are read each time the outline is asked for, so the rounded
                // corners follow later resizes of the view.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping to the outline, the rounded outline would not cut the video content.
        setClipToOutline(true);
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        player = mMediaPlayer;
    }

    @Override
    public void start() {
        super.start();
        // Focus is requested after the base start has run.
        audioFocusHelper.requestFocus();
    }

    @Override
    public void release() {
        super.release();
        audioFocusHelper.abandonFocus();
        // Re-reads mMediaPlayer after the base release, so the field matches whatever the base
        // class now holds.
        player = mMediaPlayer;
    }
}
