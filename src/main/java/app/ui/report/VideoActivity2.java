/*
 * Plays one video whose URL arrives as an intent extra. onCreate sets the player to loop and
 * applies a scale type. It then gives the player the URL and a VideoController and starts
 * playback. The back, pause, resume and destroy hooks each also call into the video view.
 */
package app.ui.report;

import android.content.Context;
import android.os.Bundle;

import app.ui.videolist.preload.VideoController;
import app.ui.binding.VideoBinding2;
import h.l.a.a.base.BaseActivity;
import app.helper.ActivityHelper;

public class VideoActivity2 extends BaseActivity<VideoBinding2> {

    public VideoController controller;
    public String videoUrl;

    /**
     * The extra key must match the one onCreate reads; a missing extra leaves videoUrl null.
     */
    public static void start(Context context, String videoUrl) {
        ActivityHelper.launch(context, VideoActivity2.class, "intent_key_video_string_url", videoUrl);
    }

    @Override
    public VideoBinding2 createBinding() {
        return VideoBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the video view's d() returns false.
        if (!binding.videoView.d())
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        videoUrl = getIntent().getStringExtra("intent_key_video_string_url");

        binding.backIcon.setOnClickListener(v -> finish());

        binding.videoView.setLooping(true);
        binding.videoView.setScreenScaleType(5);
        // The URL and controller are set before start() so playback begins with both in place.
        binding.videoView.setUrl(videoUrl);
        controller = new VideoController(this);
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.videoView.e();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback while the screen is hidden.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.f();
    }

}
