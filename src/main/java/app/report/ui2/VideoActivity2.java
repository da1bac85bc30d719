/*
 * Plays one video full screen from the URL passed to start. onCreate reads the URL, turns on
 * looping, sets the scale type and a VideoController on the binding's video view, and starts
 * playback. After that, onPause pauses the view, and resume, destroy and back press each call one
 * of the view's one-letter methods.
 */
package app.report.ui2;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.VideoBinding2;
import h.l.a.a.base.BaseActivity;
import app.main.core.module.ui.home.video.player.VideoController;
import app.support.helper.activity.ActivityHelper;

public class VideoActivity2 extends BaseActivity {

    public String videoUrl;
    public VideoController controller;

    /**
     * The URL is stored under the same extra key that onCreate reads, so the two must change
     * together.
     */
    public static void start(Context context, String url) {
        ActivityHelper.startWithExtra(context, VideoActivity2.class,
                "intent_key_video_string_url", url);
    }

    @Override
    public ViewBinding createBinding() {
        return VideoBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Back goes on to the default handling only when the view's d() call returns false.
        if (!((VideoBinding2) binding).videoView.d()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoUrl = getIntent().getStringExtra("intent_key_video_string_url");

        ((VideoBinding2) binding).backIcon.setOnClickListener(v -> finish());

        ((VideoBinding2) binding).videoView.setLooping(true);
        ((VideoBinding2) binding).videoView.setScreenScaleType(5);
        ((VideoBinding2) binding).videoView.setUrl(videoUrl);
        controller = new VideoController(this);
        ((VideoBinding2) binding).videoView.setVideoController(controller);
        ((VideoBinding2) binding).videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((VideoBinding2) binding).videoView.e();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((VideoBinding2) binding).videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((VideoBinding2) binding).videoView.f();
    }
}
