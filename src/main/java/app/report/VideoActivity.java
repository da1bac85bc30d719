/*
 * Plays one video full screen from a URL given in the launching intent, looping it, with a back
 * button that closes the screen. The activity lifecycle drives the player: onCreate configures and
 * starts it, and onPause, onResume and onDestroy forward to the video view.
 */
package app.report;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import h.l.a.a.base.BaseActivity;
import app.helper.ActivityHelper;
import app.player.VideoController;
import app.ui.binding.VideoBinding;

public class VideoActivity extends BaseActivity {
    public String videoUrl;

    public static void start(Context context, String videoUrl) {
        ActivityHelper.startWithExtra(context, VideoActivity.class, "intent_key_video_string_url", videoUrl);
    }

    public VideoController videoController;

    @Override
    public ViewBinding createBinding() {
        return VideoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Super runs only when videoView.d() returns false; when it returns true the back press
        // goes no further.
        if (!((VideoBinding) binding).videoView.d()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one start uses with ActivityHelper.startWithExtra.
        videoUrl = getIntent().getStringExtra("intent_key_video_string_url");

        ((VideoBinding) binding).backIcon.setOnClickListener(v -> finish());
        ((VideoBinding) binding).videoView.setLooping(true);
        ((VideoBinding) binding).videoView.setScreenScaleType(5);
        ((VideoBinding) binding).videoView.setUrl(videoUrl);
        // The controller is created with this activity and attached before start so it is in place
        // when playback begins.
        videoController = new VideoController(this);
        ((VideoBinding) binding).videoView.setVideoController(videoController);
        ((VideoBinding) binding).videoView.start();
    }

    @Override
    public void onDestroy() {
        // The view's own call follows the base onDestroy.
        super.onDestroy();
        ((VideoBinding) binding).videoView.e();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((VideoBinding) binding).videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((VideoBinding) binding).videoView.f();
    }
}
