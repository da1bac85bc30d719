/*
 * Plays a video whose URL arrives as an intent extra, looping, with a custom controller. The
 * activity forwards pause, resume and destroy to the player so playback follows the screen's
 * lifecycle, and back presses go to the player first.
 */
package com.selbetor.blink.android.video.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import h.l.a.a.base.BaseActivity;
import app.ui.binding.VideoBinding2;
import app.video.chat.NoWarningVideoController;
import app.helper.ActivityHelper;

public class VideoActivity extends BaseActivity {

    public String videoUrl;

    public NoWarningVideoController videoController;

    /**
     * Stores the URL under the key that onCreate reads back.
     */
    public static void start(Context context, String url) {
        ActivityHelper.startActivityWithExtra(context, VideoActivity.class, "intent_key_video_string_url", url);
    }

    @Override
    public ViewBinding createBinding() {
        return VideoBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the screen when the player does not handle it.
        if (!((VideoBinding2) binding).videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The player is fully configured before start(); the back icon simply finishes the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoUrl = getIntent().getStringExtra("intent_key_video_string_url");
        ((VideoBinding2) binding).backIcon.setOnClickListener(view -> finish());

        ((VideoBinding2) binding).videoView.setLooping(true);
        ((VideoBinding2) binding).videoView.setScreenScaleType(5);
        ((VideoBinding2) binding).videoView.setUrl(videoUrl);
        videoController = new NoWarningVideoController(this);
        ((VideoBinding2) binding).videoView.setVideoController(videoController);
        ((VideoBinding2) binding).videoView.start();
    }

    /**
     * Release frees the player when the activity is destroyed; pause and resume below follow the
     * activity's visibility.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((VideoBinding2) binding).videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((VideoBinding2) binding).videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((VideoBinding2) binding).videoView.resume();
    }
}
