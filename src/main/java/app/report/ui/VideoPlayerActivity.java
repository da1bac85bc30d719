/*
 * Plays one video whose URL arrives in the launch intent under the key written by start. onCreate
 * sets the player view to loop, applies scale type 5, sets the URL, attaches a new VideoController
 * and starts playback immediately. onPause pauses the view, and onResume and onDestroy also call
 * into the view after running the superclass method.
 */
package app.report.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import h.l.a.a.base.BaseActivity;
import app.helper.ActivityHelper;
import app.ui.binding.VideoBinding2;
import app.video.player.VideoController;

public class VideoPlayerActivity extends BaseActivity {
    public String videoUrl;
    public VideoController videoController;

    public static void start(Context context, String url) {
        ActivityHelper.startWithExtra(context, VideoPlayerActivity.class, "intent_key_video_string_url", url);
    }

    @Override
    public ViewBinding createBinding() {
        return VideoBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the view's d() returns false. Otherwise the press does
        // nothing further here.
        if (!((VideoBinding2) binding).videoView.d()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null if the activity was started without the extra. It is passed unchanged to
        // setUrl.
        videoUrl = getIntent().getStringExtra("intent_key_video_string_url");
        ((VideoBinding2) binding).backIcon.setOnClickListener(v -> finish());
        //设置循环播放
        ((VideoBinding2) binding).videoView.setLooping(true);
        //设置视频显示方式
        ((VideoBinding2) binding).videoView.setScreenScaleType(5);
        //设置播放地址
        ((VideoBinding2) binding).videoView.setUrl(videoUrl);
        //创建控制器
        videoController = new VideoController(this);
        //将控制器设置给播放器
        ((VideoBinding2) binding).videoView.setVideoController(videoController);
        //开始播放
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
