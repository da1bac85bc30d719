/*
 * Shows a full-screen, looping player for one video URL that start passes as an intent extra.
 * onCreate configures the binding's video view, attaches a VideoController and starts playback.
 * The lifecycle methods then drive the view: pause() in onPause, f() in onResume and e() in
 * onDestroy. Back presses reach the default handler only when the view's d() returns false.
 */
package app.feedback.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import h.l.a.a.base.BaseActivity;
import app.helper.ActivityHelper;
import app.ui.binding.VideoBinding2;
import app.video.player.VideoController;

public class VideoPlayerActivity extends BaseActivity {
    public static void start(Context context, String videoUrl) {
        // The URL travels under the same key that onCreate reads back.
        ActivityHelper.startWithExtra(context, VideoPlayerActivity.class, "intent_key_video_string_url", videoUrl);
    }

    public String videoUrl;
    public VideoController videoController;

    @Override
    public ViewBinding createBinding() {
        return VideoBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // A back press is passed on only when videoView.d() returns false; otherwise it is
        // consumed here.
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
        videoController = new VideoController(this);
        ((VideoBinding2) binding).videoView.setVideoController(videoController);
        ((VideoBinding2) binding).videoView.start();
    }

    @Override
    public void onDestroy() {
        // The video view's e() is called after the superclass teardown.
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
