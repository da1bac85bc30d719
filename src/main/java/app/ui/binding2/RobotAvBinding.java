/*
 * Holds direct references to the views of one call screen: image views, several layouts, a video
 * player, a SurfaceView and text views. The constructor only stores what it is given. It neither
 * inflates a layout, looks views up nor checks for null, so the caller must find every view first
 * and pass them in the declared order. getRoot returns root, the outermost view the ViewBinding
 * contract expects.
 */
package app.ui.binding2;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Views of activity_robot_av, looked up by RobotAVActivity.
 */
public final class RobotAvBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView ivAccept;
    public final ImageView ivAudioControl;
    public final ImageView ivAvatar;
    public final ImageView ivCameraSwitch;
    public final ImageView ivCountry;
    public final ImageView ivHangup;
    public final ImageView ivReject;
    public final ImageView ivVip;
    public final RelativeLayout llTimer;
    public final LinearLayout llVideoControl;
    public final LinearLayout llWaitControl;
    /**
     * This is the VideoView of the doikki video player library, not the Android widget of the same
     * name.
     */
    public final VideoView player;
    public final RelativeLayout rlVideo;
    public final RelativeLayout rlWait;
    public final SurfaceView surfaceView;
    public final TextView tvName;
    public final TextView tvPlayTime;
    public final TextView tvPrice;
    public final TextView tvTimer;
    public final TextView tvVideoTime;
    public final TextView tvWait;

    /**
     * Takes twenty-two views in field order. Swapping two of the same type, such as the many
     * ImageViews, still compiles but binds the wrong view.
     */
    public RobotAvBinding(RelativeLayout root, ImageView ivAccept, ImageView ivAudioControl, ImageView ivAvatar,
                          ImageView ivCameraSwitch, ImageView ivCountry, ImageView ivHangup, ImageView ivReject,
                          ImageView ivVip, RelativeLayout llTimer, LinearLayout llVideoControl,
                          LinearLayout llWaitControl, VideoView player, RelativeLayout rlVideo, RelativeLayout rlWait,
                          SurfaceView surfaceView, TextView tvName, TextView tvPlayTime, TextView tvPrice,
                          TextView tvTimer, TextView tvVideoTime, TextView tvWait) {
        this.root = root;
        this.ivAccept = ivAccept;
        this.ivAudioControl = ivAudioControl;
        this.ivAvatar = ivAvatar;
        this.ivCameraSwitch = ivCameraSwitch;
        this.ivCountry = ivCountry;
        this.ivHangup = ivHangup;
        this.ivReject = ivReject;
        this.ivVip = ivVip;
        this.llTimer = llTimer;
        this.llVideoControl = llVideoControl;
        this.llWaitControl = llWaitControl;
        this.player = player;
        this.rlVideo = rlVideo;
        this.rlWait = rlWait;
        this.surfaceView = surfaceView;
        this.tvName = tvName;
        this.tvPlayTime = tvPlayTime;
        this.tvPrice = tvPrice;
        this.tvTimer = tvTimer;
        this.tvVideoTime = tvVideoTime;
        this.tvWait = tvWait;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
