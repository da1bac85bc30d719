/*
 * Runs a simulated incoming video call from a robot user. The static StartMe looks up one user,
 * downloads a video and hands the caller an Intent holding the user as JSON, the video path and a
 * length. The activity reads those extras, shows a ringing wait screen with a 15-tick countdown,
 * and on accept asks the server whether the call may start. On approval it plays the video under a
 * per-second countdown; otherwise it opens the VIP screen. State is shared between the UI thread
 * and Timer threads through length and the timer fields. onDestroy undoes everything onCreate
 * started and deletes the video file at url.
 */
package com.selbetor.blinkchat.achat.ui.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import xyz.doikki.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.selbetor.blinkchat.achat.nertcvideocall.service.CallInstance;

import app.api.service.ApiClient;
import app.main.ParamsHolder;
import app.main.MapCallbackRelay;
import app.main.RequestManager;
import app.main.VipNavigator;
import app.call.util.CallUtils;
import app.call.util.DownloadManager;
import app.call.util.DownloadThread;
import app.call.util.LogUtils;
import app.resources.ids.DrawableResources;
import app.blink.chat.Icons;
import app.resources.ids.Ids;
import app.resources.ids.Layouts;
import app.core.RequestService;
import app.blink.chat.api.CallbackRelay;
import sdk.api.ParamsBox;
import app.core.RequestCallback2;
import app.core.ServiceLocator;
import app.blink.chat.base.BaseActivity;
import call.model.CallStatus;
import app.ui.binding2.RobotAvBinding;
import common.model.ChatTarget;
import app.blink.chat.model.response.AcceptResponse;
import app.blink.chat.model.response.UserTag;
import app.nav.DiamondsNavigator;
import app.util.CameraController;
import app.log.core.impl.LogHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 机器人 视频通话
 */
public class RobotAVActivity extends BaseActivity {

    public static String TAG = "RobotAVActivity";
    public final Gson gson = new Gson();
    /**
     * Parsed from the ROBOT_USER_KEY extra; Gson returns null when the extra is missing, and
     * initUserData then skips filling the header.
     */
    public ChatTarget userBean; //用户信息
    /**
     * Holds the downloaded file path, or the original URL when the download failed; it is used
     * both for playback and for deleteVideoFile.
     */
    public String url = "";
    public SurfaceHolder surfaceHolder;
    public Activity activity;
    public RobotAvBinding binding;

    /**
     * These three extra keys are written by StartMe and read back by initIntentData, so both sides
     * must keep the same strings.
     */
    public static String ROBOT_USER_KEY = "intent_key_robot_user";
    public static String ROBOT_VIDEO_URL_KEY = "intent_key_robot_video_url";
    public static String ROBOT_VIDEO_LENGTH_KEY = "intent_key_robot_video_length";

    /**
     * Calls back only when the user query returns a non-empty list. In that case the download's
     * success and failure paths both fill the Intent and call callback, so the caller gets an
     * Intent either way. A failed query is only reported.
     */
    public static void StartMe(String userId, Intent intent, String url, int length, onIntentListener callback) {
        ServiceLocator.Holder.INSTANCE.batchQueryUsers(UUID.randomUUID().toString(), Arrays.asList(userId), new RequestCallback2<List<ChatTarget>>() {
            @Override
            public void onFailed(int code, String errorMsg) {
                ServiceLocator.reportError(
                        RobotAVActivity.class.getName(),
                        "batchQueryUsers-RobotAVActivity-StartMe",
                        3000,
                        code + ":" + errorMsg
                );
            }

            @Override
            public void onSuccess(List<ChatTarget> userList) {
                // With a null or empty list nothing further happens and callback never fires.
                if (userList != null && userList.size() > 0) {
                    RequestService api = ServiceLocator.Holder.INSTANCE.api;
                    ParamsBox listener = new ParamsBox() {
                        @Override
                        public void onDownloadProgress(int progress) {
                            LogUtils.log(TAG, "onProgress:" + progress);

                        }

                        @Override
                        public void onDownloadSuccess(String url) {
                            LogUtils.log(TAG, "onSuccess:" + url);
                            // On success the path handed back by the download replaces the input
                            // url.
                            intent.putExtra(ROBOT_USER_KEY, new Gson().toJson(userList.get(0)));
                            intent.putExtra(ROBOT_VIDEO_URL_KEY, url);
                            intent.putExtra(ROBOT_VIDEO_LENGTH_KEY, length);
                            callback.onIntent(intent);
                        }

                        @Override
                        public void onDownloadFailed() {
                            LogUtils.log(TAG, "onFail:" + url);
                            // On failure the original url is passed on, so the activity gets the
                            // source address instead of a local file.
                            intent.putExtra(ROBOT_USER_KEY, new Gson().toJson(userList.get(0)));
                            intent.putExtra(ROBOT_VIDEO_URL_KEY, url);
                            intent.putExtra(ROBOT_VIDEO_LENGTH_KEY, length);
                            callback.onIntent(intent);
                            ServiceLocator.reportError(
                                    RobotAVActivity.class.getSimpleName(),
                                    "RobotAVActivity-StartMe-download-video",
                                    3010,
                                    "download_video_fail"
                            );
                        }
                    };
                    RequestManager apiImpl = (RequestManager) api;
                    DownloadManager manager = DownloadManager.getInstance();
                    // The holder wraps the listener; the no-permission branch calls its callback
                    // directly, so callers see the same path as a failed download.
                    ParamsHolder relay = new ParamsHolder(apiImpl, listener);
                    // 下载视频需要存储读写权限
                    if (ContextCompat.checkSelfPermission(manager.context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                            && ContextCompat.checkSelfPermission(manager.context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        new DownloadThread(manager, url, relay).start();
                    } else {
                        LogUtils.log("DownloadManager", "onDownloadFailed: no permission");
                        relay.callback.onDownloadFailed();
                    }

                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Receives the fully filled Intent; starting the activity is left to the caller.
     */
    public interface onIntentListener {
        void onIntent(Intent intent);
    }


    /**
     * Tracks which audio icon is shown; each tap flips it and swaps the image.
     */
    public boolean isHigh = true;
    public CameraController cameraHelper;
    /**
     * Must run after initIntentData, because the timer labels read length. The camera-switch
     * lambda reads cameraHelper, which initCamera sets later in onCreate, before any tap can
     * arrive.
     */
    private void initView() {

        binding.ivAudioControl.setOnClickListener((v) -> {
            if (isHigh) {
                binding.ivAudioControl.setImageResource(Icons.icon_audio_off);
                isHigh = false;
            } else {
                binding.ivAudioControl.setImageResource(Icons.icon_audio_on);
                isHigh = true;
            }
        });
        binding.ivCameraSwitch.setOnClickListener((v) -> {
            cameraHelper.switchCamera();
        });

        // Reject and hang-up both stop the ring and finish; timers, camera and player are released
        // in onDestroy.
        binding.ivReject.setOnClickListener((v) -> {
            AVRingPlayer.getInstance().stopSound();
            finish();
        });
        binding.ivAccept.setOnClickListener((v) -> {
            acceptVideo();
        });

        binding.ivHangup.setOnClickListener((v) -> {
            AVRingPlayer.getInstance().stopSound();
            finish();
        });

        binding.ivVip.setOnClickListener((v) -> {
            ((VipNavigator) DiamondsNavigator.getInstance().getNavigator()).startVip(this);
        });

        // length is already capped, so an extra of 20 shows "15s" here.
        binding.tvVideoTime.setText(length + "s");
        binding.tvTimer.setText(length + "s");
    }

    //上报视频次数
    private void addVideoNumber() {
        ServiceLocator service = ServiceLocator.Holder.INSTANCE;
        // The activity's toString serves as the page tag, grouping every callback this instance
        // registers.
        String tag = toString();
        RequestCallback2 requestCallback = new RequestCallback2() {
            @Override
            public void onFailed(int code, String errorMsg) {
                ServiceLocator.reportError(
                        RobotAVActivity.class.getSimpleName(),
                        "addUserVideoNum",
                        3009,
                        code + ":" + errorMsg
                );
            }

            @Override
            public void onSuccess(Object response) {
            }

            @Override
            public void onStart() {

            }
        };
        // 按页面标识登记回调
        Object key = new Object();
        // The per-tag map is created lazily on the first request from this page.
        HashMap<Object, RequestCallback2> callbacks = service.callbacks.get(tag);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            service.callbacks.put(tag, callbacks);
        }
        callbacks.put(key, requestCallback);
        RequestService api = service.api;
        // Bridges the request manager's entry to the service-level callback registered above.
        CallbackRelay relay = new CallbackRelay(service, requestCallback, tag, key);
        RequestManager apiImpl = (RequestManager) api;
        Object apiKey = new Object();
        HashMap<Object, RequestCallback2> apiCallbacks = apiImpl.callbacks.get(tag);
        if (apiCallbacks == null) {
            apiCallbacks = new HashMap<>();
            apiImpl.callbacks.put(tag, apiCallbacks);
        }
        apiCallbacks.put(apiKey, relay);
        // onStart is fired before subscribing, so the callback sees start before any result.
        relay.onStart();
        // MapCallbackRelay gets the tag and apiKey so it can find the relay registered in
        // apiCallbacks.
        ApiClient.INSTANCE.api.addUserVideoNum().subscribe(new MapCallbackRelay(apiImpl, tag, tag, apiKey));
    }

    /**
     * Set while an accept request is in flight, so repeated taps send only one request; either
     * result clears it.
     */
    public boolean loadAccept = false;

    /**
     * A true flag in the response switches to the video screen and reports the view. A false flag
     * opens the VIP screen and leaves the wait screen up.
     */
    private void acceptVideo() {
        if (loadAccept) {
            return;
        }
        loadAccept = true;
        ServiceLocator service = ServiceLocator.Holder.INSTANCE;
        String tag = toString();
        RequestCallback2<AcceptResponse> requestCallback = new RequestCallback2<AcceptResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // Cleared on failure so the user can tap accept again.
                loadAccept = false;
                ServiceLocator.reportError(
                        RobotAVActivity.class.getSimpleName(),
                        "acceptVideo",
                        3008,
                        code + ":" + errorMsg
                );
            }

            @Override
            public void onSuccess(AcceptResponse response) {
                LogHelper.log(3, TAG, "response.flag:" + response.flag);
                loadAccept = false;
                if (response.flag) {
                    // videoVisible cancels the wait countdown, so the 15-tick auto-finish no
                    // longer applies once the call starts.
                    videoVisible();
                    addVideoNumber();
                } else {
                    ((VipNavigator) DiamondsNavigator.Holder.INSTANCE.navigator).startVip(activity);
                }
            }
        };
        // 按页面标识登记回调
        Object key = new Object();
        HashMap<Object, RequestCallback2> callbacks = service.callbacks.get(tag);
        if (callbacks == null) {
            callbacks = new HashMap<>();
            service.callbacks.put(tag, callbacks);
        }
        callbacks.put(key, requestCallback);
        RequestService api = service.api;
        CallbackRelay relay = new CallbackRelay(service, requestCallback, tag, key);
        RequestManager apiImpl = (RequestManager) api;
        Object apiKey = new Object();
        HashMap<Object, RequestCallback2> apiCallbacks = apiImpl.callbacks.get(tag);
        if (apiCallbacks == null) {
            apiCallbacks = new HashMap<>();
            apiImpl.callbacks.put(tag, apiCallbacks);
        }
        apiCallbacks.put(apiKey, relay);
        relay.onStart();
        ApiClient.INSTANCE.api.acceptVideo().subscribe(new MapCallbackRelay(apiImpl, tag, tag, apiKey));
    }


    /**
     * The holder callback is added only after cameraHelper exists, because the callback
     * dereferences it.
     */
    private void initCamera() {
        surfaceHolder = binding.surfaceView.getHolder();
        cameraHelper = new CameraController(surfaceHolder);
        surfaceHolder.addCallback(callback);
    }

    /**
     * surfaceChanged closes before opening, so repeated size or format changes never leave the
     * camera opened twice. surfaceDestroyed closes it when the surface goes away.
     */
    public final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            cameraHelper.closeCamera();
            cameraHelper.openCamera();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            cameraHelper.closeCamera();
        }
    };

    /**
     * Starts the auto-dismiss countdown and the ring, then shows only the wait layout.
     */
    private void waitVisible() {
        startWaitTask();
        AVRingPlayer.getInstance().playRing(RingerTypeEnum.RING);
        binding.rlWait.setVisibility(View.VISIBLE);
        binding.rlVideo.setVisibility(View.GONE);
    }

    /**
     * Playback is skipped when url is empty, but the call countdown and the VIP pulse still start.
     */
    @SuppressLint("SetTextI18n")
    private void videoVisible() {
        cancelWaitTask();
        AVRingPlayer.getInstance().stopSound();
        binding.rlWait.setVisibility(View.GONE);
        binding.rlVideo.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            binding.player.setScreenScaleType(5);
            binding.player.setUrl(url);
            binding.player.start();
        }
        startWAVTask();
        startVipAnimator();
    }

    /**
     * Kept so onDestroy can cancel the infinite animation.
     */
    private AnimatorSet vipAnimatorSet;

    private void startVipAnimator() {
        AnimatorSet set = new AnimatorSet();
        vipAnimatorSet = set;
        // Each animator scales the VIP icon to 70% and back. Both repeat forever, and the set's
        // 1100 ms duration applies to each of them.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(binding.ivVip, "scaleX", 1.0f, 0.7f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(binding.ivVip, "scaleY", 1.0f, 0.7f, 1.0f);

        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animator2.setRepeatCount(ObjectAnimator.INFINITE);
        set.setDuration(1100);
        set.setInterpolator(new AccelerateDecelerateInterpolator());

        set.play(animator1).with(animator2);
        set.start();
    }


    /**
     * Remaining call seconds; the Timer thread decrements it and the UI reads it.
     */
    public int length;

    /**
     * For example, an extra of 30 becomes 15, and a missing extra defaults to 15. Values of 15 or
     * less are kept as given.
     */
    private void initIntentData() {
        userBean = gson.fromJson(getIntent().getStringExtra(ROBOT_USER_KEY), ChatTarget.class);
        url = getIntent().getStringExtra(ROBOT_VIDEO_URL_KEY);
        length = getIntent().getIntExtra(ROBOT_VIDEO_LENGTH_KEY, 15);
        if (length > 15) {
            length = 15;
        }
    }


    /**
     * The price shown is taken from the "videoChat" tag, or 0 when there are no tags or no match.
     */
    private void initUserData() {
        if (userBean == null)
            return;
        CallUtils.loadImageWithTransform(this, binding.ivAvatar, userBean.avatar, 20, DrawableResources.ic_default_woman, DrawableResources.ic_default_picture_error);
        CallUtils.loadImageWithTransform(this, binding.ivCountry, userBean.countryIcon, 1, -1, -1);
        binding.tvName.setText(userBean.nickname);
        int videoChat = 0;
        if (userBean.tags != null) {
            for (UserTag tag : userBean.tags) {
                // When several tags match, the last one wins.
                if("videoChat".equals(tag.type)){
                    videoChat =  tag.price; //视频价格
                }
            }
        }
        binding.tvPrice.setText(videoChat + "");
    }


    /**
     * Bound to the main looper, so label updates posted from the Timer thread run on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set. The added flags let the call
        // screen turn the display on and appear over the lock screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        );
        //全屏代码
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // super.onCreate runs after the window flags are set, so the flags are in place before any
        // content is attached.
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(Layouts.activity_robot_av, null, false);
        // Views are bound by hand; requireView throws at once if any id is absent from the layout.
        binding = new RobotAvBinding((RelativeLayout) view,
                (ImageView) requireView(view, Ids.iv_accept),
                (ImageView) requireView(view, Ids.iv_audio_control),
                (ImageView) requireView(view, Ids.iv_avatar),
                (ImageView) requireView(view, Ids.iv_camera_switch),
                (ImageView) requireView(view, Ids.iv_country),
                (ImageView) requireView(view, Ids.iv_hangup),
                (ImageView) requireView(view, Ids.iv_reject),
                (ImageView) requireView(view, Ids.iv_vip),
                (RelativeLayout) requireView(view, Ids.ll_timer),
                (LinearLayout) requireView(view, Ids.ll_video_control),
                (LinearLayout) requireView(view, Ids.ll_wait_control),
                (VideoView) requireView(view, Ids.player),
                (RelativeLayout) requireView(view, Ids.rl_video),
                (RelativeLayout) requireView(view, Ids.rl_wait),
                (SurfaceView) requireView(view, Ids.surfaceView),
                (TextView) requireView(view, Ids.tv_name),
                (TextView) requireView(view, Ids.tv_play_time),
                (TextView) requireView(view, Ids.tv_price),
                (TextView) requireView(view, Ids.tv_timer),
                (TextView) requireView(view, Ids.tv_video_time),
                (TextView) requireView(view, Ids.tv_wait));
        setContentView(binding.root);
        // The shared call instance is stopped here on entry and again in onDestroy.
        CallInstance.Holder.INSTANCE.stop();
        activity = this;
        initIntentData();
        initUserData();
        initView();
        initCamera();
        // Marks a call as active for this activity's lifetime; onDestroy clears it.
        CallStatus.Holder.INSTANCE.calling = true;
        waitVisible();
    }

    // 查找布局中必需的控件，缺失时抛出异常
    private static View requireView(View root, int id) {
        View child = root.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }

    /**
     * The video file is deleted only after the player is released.
     */
    @Override
    public void onDestroy() {
        CallInstance.Holder.INSTANCE.stop();


        // Removes the holder callback first, so surface events no longer reach cameraHelper during
        // teardown.
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(callback);
        }
        if (binding.player != null) {
            binding.player.release();
        }
        if (cameraHelper != null)
            cameraHelper.closeCamera();

        cancelWaitTask();
        cancelWatchAndVideoTask();
        if (vipAnimatorSet != null) {
            vipAnimatorSet.cancel();
            vipAnimatorSet = null;
        }
        CallStatus.Holder.INSTANCE.calling = false;
        AVRingPlayer.getInstance().stopSound();
        deleteVideoFile();
        super.onDestroy();
    }

    //region 接听界面 倒计时-----------------------------------------------------------------------
    public Timer waitTimer;// 接听倒计时
    public WaitTimerTask waitTimerTask;//接听定时器

    /**
     * 开始接听倒计时
     */
    private void startWaitTask() {
        // Cancelling first means a second start never leaves an earlier timer running.
        cancelWaitTask();
        waitTimerTask = new WaitTimerTask();
        waitTimer = new Timer();
        // There is no initial delay, so the first run happens at once and drops time to 14. time
        // reaches 0 on the 15th run, about 14 seconds after start.
        waitTimer.schedule(waitTimerTask, 0, 1000);
    }

    private void cancelWaitTask() {
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
        if (waitTimerTask != null) {
            waitTimerTask.cancel();
            waitTimerTask = null;
        }
    }

    /**
     * Runs on the Timer thread and finishes the activity when the countdown hits zero, unless
     * videoVisible cancelled it first.
     */
    public class WaitTimerTask extends TimerTask {

        public int time = 15;

        @Override
        public void run() {
            time--;
            if (time == 0) {
                AVRingPlayer.getInstance().stopSound();
                finish();
            }
        }
    }
    //endregion 接听界面 倒计时---------------------------------------------------------------------

    //region 初始化倒计时，倒计时和计时-----------------------------------------------------------------
    public Timer WAVTimer;// 计时
    public WatchAndVideoTimerTask watchAndVideoTimerTask;//计时定时器

    private void startWAVTask() {
        cancelWatchAndVideoTask();
        watchAndVideoTimerTask = new WatchAndVideoTimerTask();
        WAVTimer = new Timer();
        // The first tick comes one second after the video screen appears, so the first second is
        // not skipped.
        WAVTimer.schedule(watchAndVideoTimerTask, 1000, 1000);
    }

    private void cancelWatchAndVideoTask() {
        if (WAVTimer != null) {
            WAVTimer.cancel();
            WAVTimer = null;
        }
        if (watchAndVideoTimerTask != null) {
            watchAndVideoTimerTask.cancel();
            watchAndVideoTimerTask = null;
        }
    }

    /**
     * Each tick takes one second off the remaining length and adds one to the elapsed time. With
     * length 15, the 15th tick shows "0s", opens VIP and finishes.
     */
    public class WatchAndVideoTimerTask extends TimerTask {
        public int videoTime = 0;

        @Override
        public void run() {
            length--;
            videoTime++;
            // Only the label updates are posted to the main thread; the counters change on the
            // Timer thread.
            handler.post(() -> {
                binding.tvTimer.setText(length + "s");
                // For example, 75 elapsed seconds shows "01:15".
                binding.tvPlayTime.setText(formatTime(videoTime));
            });
            if (length == 0) {
                ((VipNavigator) DiamondsNavigator.Holder.INSTANCE.navigator).startVip(activity);
                finish();
            }
        }
    }
    //endregion 初始化倒计时，倒计时和计时---------------------------------------------------------------

    /**
     * 格式化计时器时间显示
     *
     * @param seconds 总秒数
     * @return 格式化的时间字符串
     */
    public String formatTime(long seconds) {
        if (seconds <= 0) {
            return "00:00";
        } else if (seconds < 60) {
            // 小于1分钟：00:00格式
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60);
        } else if (seconds < 3600) {
            // 1分钟到1小时：00:00格式
            long minutes = seconds / 60;
            long secs = seconds % 60;
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
        } else {
            // 1小时以上：00:00:00格式
            long hours = seconds / 3600;
            long minutes = (seconds % 3600) / 60;
            long secs = seconds % 60;
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
    }

    /**
     * 删除下载的视频文件
     */
    public void deleteVideoFile() {
        // Every exception is swallowed, and the result of delete is ignored.
        try {
            // A null url makes the File constructor throw, and the catch absorbs it. A remote URL
            // names no existing file, so nothing is deleted.
            File f = new File(url);
            boolean delResult = f.exists();
            if (delResult) {
                f.delete();
            }
        } catch (Exception e) {
        }
    }
}
