/*
 * Plays a single video from a url passed in the launch intent, looping it and attaching a
 * VideoController before playback starts. The activity lifecycle drives the video view. onPause
 * pauses it, onResume calls its f(), and onDestroy calls its e(), each after the matching super
 * call.
 */
package app.main.core.feature.ui.module.media.report;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import app.main.core.feature.databinding.VideoPlayerBinding;
import h.l.a.a.base.BaseActivity;
import app.main.core.feature.ui.module.media.video.VideoController;
import app.shared.extra.helper.ActivityHelper;

public class VideoPlayerActivity extends BaseActivity {

    public String videoUrl;
    public VideoController videoController;

    /**
     * Stores the url under the same extra key that onCreate reads back.
     */
    public static void start(Context context, String videoUrl) {
        ActivityHelper.startWithExtra(context, VideoPlayerActivity.class, "intent_key_video_string_url", videoUrl);
    }

    @Override
    public ViewBinding createBinding() {
        return VideoPlayerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // The video view is asked first; the activity goes back only when d() returns false.
        if (!((VideoPlayerBinding) binding).videoView.d()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoUrl = getIntent().getStringExtra("intent_key_video_string_url");
        ((VideoPlayerBinding) binding).backIcon.setOnClickListener(view -> finish());
        ((VideoPlayerBinding) binding).videoView.setLooping(true);
        ((VideoPlayerBinding) binding).videoView.setScreenScaleType(5);
        ((VideoPlayerBinding) binding).videoView.setUrl(videoUrl);
        // The controller is set after the url and before start, so playback begins with it
        // attached.
        videoController = new VideoController(this);
        ((VideoPlayerBinding) binding).videoView.setVideoController(videoController);
        ((VideoPlayerBinding) binding).videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((VideoPlayerBinding) binding).videoView.e();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((VideoPlayerBinding) binding).videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((VideoPlayerBinding) binding).videoView.f();
    }
}
