/*
 * Plays the video at one URL, passed as an intent extra, full screen with looping and a back
 * button. Its start writes the extra and onCreate reads it under the same key. The player then
 * receives the URL and a VideoController before start is called. The lifecycle callbacks forward
 * pause, resume and release to the video view, and back presses go to the view first.
 */
package app.feedback;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import h.l.a.a.base.BaseActivity;
import app.ui.binding.VideoBinding2;
import app.video.player.VideoController;
import common.helper.ActivityHelper;

/**
 * 视频展示
 */
public class VideoPlayerActivity extends BaseActivity {
    public VideoController videoController;
    public String videoUrl;

    /**
     * The extra key here must match the one read in onCreate.
     */
    public static void start(Context context, String videoUrl) {
        ActivityHelper.startWithExtra(context, VideoPlayerActivity.class, "intent_key_video_string_url", videoUrl);
    }

    @Override
    public ViewBinding createBinding() {
        return VideoBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the video view reports that it did not handle the back
        // press itself.
        if (!((VideoBinding2) binding).videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves videoUrl null, and that null is passed on to setUrl.
        videoUrl = getIntent().getStringExtra("intent_key_video_string_url");

        ((VideoBinding2) binding).backIcon.setOnClickListener(view -> finish());
        ((VideoBinding2) binding).videoView.setLooping(true);
        ((VideoBinding2) binding).videoView.setScreenScaleType(5);
        ((VideoBinding2) binding).videoView.setUrl(videoUrl);
        // The controller is attached before start so that it is in place when playback begins.
        videoController = new VideoController(this);
        ((VideoBinding2) binding).videoView.setVideoController(videoController);
        ((VideoBinding2) binding).videoView.start();
    }

    @Override
    public void onDestroy() {
        // Releases the player once the activity is destroyed.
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
