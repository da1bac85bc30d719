/*
 * Lets the feed card take part in the player's controller as a component. It shows or hides its
 * own iv_thumb child according to the play state. The other controller callbacks are left empty,
 * and the ControlWrapper passed to attach is kept for later use.
 */
package com.selbetor.blink.android.video.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.selbetor.blink.android.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The card of one feed item, declared with its children in item_video_item. Added to the
 * controller as a component, it shows the thumbnail until the video plays.
 */
public class VideoListItemView extends FrameLayout implements IControlComponent {

    public ControlWrapper controlWrapper;

    public VideoListItemView(Context context) {
        super(context);
    }

    public VideoListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The thumbnail is looked up on every state change, and the method does nothing when the
        // layout has no iv_thumb.
        View thumb = findViewById(R.id.iv_thumb);
        if (thumb == null) {
            return;
        }
        // States not listed here, such as paused or completed, leave the thumbnail as it was. For
        // example, a video that errors after playing shows its thumbnail again.
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_ERROR:
                thumb.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
