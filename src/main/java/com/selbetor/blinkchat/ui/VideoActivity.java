package com.selbetor.blinkchat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.ui.binding2.VideoPlayerBinding;
import h.l.a.a.base.BaseActivity;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

import java.io.File;

/**
 * Plays the video of one chat message: the local file when it is there, else its URL.
 */
public class VideoActivity extends BaseActivity<VideoPlayerBinding> {
    public static final String EXTRA_MESSAGE = "video_message";

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    public VideoPlayerBinding createBinding() {
        return VideoPlayerBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        binding.getRoot().findViewById(com.selbetor.blink.android.R.id.iv_back).setOnClickListener(v -> finish());
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (message == null || !(message.getAttachment() instanceof FileAttachment)) {
            finish();
            return;
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        String source = !TextUtils.isEmpty(path) && new File(path).exists() ? path : attachment.getUrl();
        if (TextUtils.isEmpty(source)) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(attachment.getThumbPath())) {
            Glide.with(this).load(attachment.getThumbPath()).into(binding.ivCover);
        }
        binding.player.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                binding.progressLoading.setVisibility(playState == VideoView.STATE_PREPARING ? View.VISIBLE : View.GONE);
                binding.progressBuffer.setVisibility(playState == VideoView.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                binding.ivCover.setVisibility(playState == VideoView.STATE_PLAYING
                        || playState == VideoView.STATE_PAUSED || playState == VideoView.STATE_BUFFERED ? View.GONE : View.VISIBLE);
            }
        });
        binding.player.setUrl(source);
        binding.player.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.player.resume();
    }

    @Override
    public void onDestroy() {
        binding.player.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!binding.player.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
