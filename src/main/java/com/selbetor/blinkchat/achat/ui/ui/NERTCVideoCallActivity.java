/*
 * Turns the voice call screen into a video one. It swaps in a layout with local and remote video
 * views and the VIDEO channel type. The camera preview is bound when the views are set up, and the
 * other user's video once the call connects.
 */
package com.selbetor.blinkchat.achat.ui.ui;

import android.app.Activity;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.selbetor.blink.android.R;
import com.selbetor.blinkchat.achat.ui.model.UserModel;

/**
 * Video call screen: the voice call screen with the local preview and the other user's video.
 */
public class NERTCVideoCallActivity extends NERTCAudioCallActivity {

    public static void startCallOther(Activity activity, UserModel userModel) {
        start(activity, NERTCVideoCallActivity.class, userModel);
    }

    public NERtcVideoView localView;
    public NERtcVideoView remoteView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nertc_video_call;
    }

    @Override
    public ChannelType getChannelType() {
        return ChannelType.VIDEO;
    }

    @Override
    public void initViews() {
        // Runs the parent's setup first so the shared views and buttons exist; the preview then
        // shows while the call is still ringing.
        super.initViews();
        localView = findViewById(R.id.local_video_view);
        remoteView = findViewById(R.id.remote_video_view);
        findViewById(R.id.iv_camera_switch).setOnClickListener(v -> NERTCVideoCall.sharedInstance().switchCamera());
        NERTCVideoCall.sharedInstance().setupLocalView(localView);
    }

    @Override
    public void onConnected() {
        super.onConnected();
        // The remote stream is bound to the peer's account id only after the parent's onConnected
        // has run.
        NERTCVideoCall.sharedInstance().setupRemoteView(remoteView, peer.imAccid);
    }
}
