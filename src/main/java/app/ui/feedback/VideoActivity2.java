/*
 * Full-screen player for one video URL passed in the launching intent. onCreate sets up looping
 * playback with a VideoController and starts it. The pause, resume and destroy callbacks call
 * through to the video view after the base class has handled them.
 */
package app.ui.feedback;

import android.content.Context;
import android.os.Bundle;

import h.l.a.a.base.BaseActivity;
import app.core.module.main.base.ui.video.player.VideoController;
import app.ui.binding.VideoBinding2;
import app.support.common.helper.ActivityHelper;

public class VideoActivity2 extends BaseActivity {
    public VideoController videoController;
    public String videoUrl;

    /**
     * Stores the URL under the same extra key that onCreate reads back.
     */
    public static void start(final Context context, final String videoUrl) {
        ActivityHelper.startWithExtra(context, VideoActivity2.class, "intent_key_video_string_url", videoUrl);
    }

    @Override
    public f.b0.a createBinding() {
        return VideoBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when the video view's d() returns false.
        if (!((VideoBinding2) binding).videoView.d()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoUrl = getIntent().getStringExtra("intent_key_video_string_url");
        ((VideoBinding2) binding).backIcon.setOnClickListener(view -> finish());
        ((VideoBinding2) binding).videoView.setLooping(true);
        ((VideoBinding2) binding).videoView.setScreenScaleType(5);
        ((VideoBinding2) binding).videoView.setUrl(videoUrl);
        // The controller is attached before start, so it is in place when playback begins.
        videoController = new VideoController(this);
        ((VideoBinding2) binding).videoView.setVideoController(videoController);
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
