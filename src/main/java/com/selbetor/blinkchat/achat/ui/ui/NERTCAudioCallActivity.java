/*
 * Runs one voice call in either direction. onCreate reads the intent, registers as the call kit's
 * delegate and starts the ring. It then either dials the peer or shows the accept and reject
 * buttons while looking up the caller's profile. Call kit events are posted to a main-looper
 * handler, so screen updates run on the main thread. onConnected swaps the buttons and starts a
 * one-second timer. The CallStatus and CallInstance flags set while the screen lives are all reset
 * in onDestroy. NERTCVideoCallActivity reuses this flow by overriding the layout, channel type,
 * view setup and connect step.
 */
package com.selbetor.blinkchat.achat.ui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.nertcvideocall.model.JoinChannelCallBack;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCCallingDelegate;
import com.netease.yunxin.nertc.nertcvideocall.model.NERTCVideoCall;
import com.selbetor.blink.android.R;
import com.selbetor.blink.android.relation.activity.CommentUserActivity;
import com.selbetor.blinkchat.achat.nertcvideocall.service.CallInstance;
import com.selbetor.blinkchat.achat.ui.model.ProfileManager;
import com.selbetor.blinkchat.achat.ui.model.UserModel;
import com.selbetor.blinkchat.session.UserSession;

import app.blink.chat.base.BaseActivity;
import app.call.util.CallUtils;
import app.call.util.LogUtils;
import app.core.RequestCallback2;
import app.core.ServiceLocator;
import app.resources.ids.DrawableResources;
import call.model.CallStatus;
import common.model.ChatTarget;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Voice call screen. An outgoing call (startCallOther) dials the user at once; an incoming call
 * (CallUtils.startIncomingCall, extra invent_call_received) rings until accepted or rejected.
 * The call kit leaves the call's record in the chat when the call ends.
 */
public class NERTCAudioCallActivity extends BaseActivity implements NERTCCallingDelegate {

    public static final String KEY_CALL_USER = "call_user";
    public static final String KEY_CALL_RECEIVED = "invent_call_received";

    public static void startCallOther(Activity activity, UserModel userModel) {
        start(activity, NERTCAudioCallActivity.class, userModel);
    }

    /**
     * The screen class is passed in so the video subclass reuses this path. The user is stored in
     * ProfileManager so later lookups by account id find the name and picture.
     */
    static void start(Activity activity, Class<? extends Activity> screen, UserModel userModel) {
        ProfileManager.getInstance().putUser(userModel);
        Intent intent = new Intent(activity, screen);
        intent.putExtra(KEY_CALL_USER, userModel);
        intent.putExtra(KEY_CALL_RECEIVED, false);
        activity.startActivity(intent);
    }

    /**
     * Carries the timer ticks and every posted call kit event; onDestroy clears them all.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public UserModel peer;
    public boolean received;
    public String requestId;
    public String channelId;
    public boolean connected;
    public boolean muted;
    /**
     * Seconds since the call connected, advanced once per tick.
     */
    public int seconds;

    public ImageView avatarView;
    public TextView nameView;
    public TextView statusView;
    public TextView timerView;
    public View acceptButton;
    public View rejectButton;
    public View hangupButton;
    public ImageView muteButton;

    /**
     * Reposts itself every 1000 ms from onConnected until onDestroy removes it. After 75 ticks the
     * timer reads 01:15.
     */
    public final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            timerView.setText(formatTime(seconds));
            handler.postDelayed(this, 1000);
        }
    };

    public int getLayoutId() {
        return R.layout.activity_nertc_audio_call;
    }

    public ChannelType getChannelType() {
        return ChannelType.AUDIO;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lets the call screen show over the lock screen, wake the display and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Marks a call screen as open and cancels the incoming-call notification, since this
        // screen now stands in for it.
        CallInstance.Holder.INSTANCE.callActivated = true;
        CallInstance.Holder.INSTANCE.stop();

        Intent intent = getIntent();
        received = intent.getBooleanExtra(KEY_CALL_RECEIVED, false);
        if (received) {
            // An incoming call supplies only ids. getUser never returns null, but for an unknown
            // caller it holds just the account id.
            requestId = intent.getStringExtra("invent_requestId");
            channelId = intent.getStringExtra("invent_channelId");
            peer = ProfileManager.getInstance().getUser(intent.getStringExtra("invent_fromAccountId"));
        } else {
            // An outgoing call carries the full UserModel; if the extra is missing, peer is null
            // and the screen closes.
            peer = (UserModel) intent.getSerializableExtra(KEY_CALL_USER);
        }
        if (peer == null) {
            finish();
            // Returning here skips the views and the delegate; onDestroy checks peer for the same
            // reason.
            return;
        }
        initViews();
        // The delegate is registered before dialing or answering so that this call's events reach
        // this screen.
        NERTCVideoCall.sharedInstance().addDelegate(this);
        // Both directions ring. accept, onConnected and onDestroy stop it.
        AVRingPlayer.getInstance().playRing(RingerTypeEnum.RING);
        if (received) {
            showIncoming();
            lookUpCaller();
        } else {
            dial();
        }
    }

    public void initViews() {
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        statusView = findViewById(R.id.tv_call_status);
        timerView = findViewById(R.id.tv_timer);
        acceptButton = findViewById(R.id.iv_accept);
        rejectButton = findViewById(R.id.iv_reject);
        hangupButton = findViewById(R.id.iv_hangup);
        muteButton = findViewById(R.id.iv_audio_control);

        showPeer();
        // The timer stays hidden until onConnected.
        timerView.setVisibility(View.GONE);

        acceptButton.setOnClickListener(v -> accept());
        rejectButton.setOnClickListener(v -> reject());
        hangupButton.setOnClickListener(v -> hangup());
        // The local flag, the call kit's mute state and the icon are flipped together, so they
        // stay in step.
        muteButton.setOnClickListener(v -> {
            muted = !muted;
            NERTCVideoCall.sharedInstance().muteLocalAudio(muted);
            muteButton.setImageResource(muted ? R.drawable.icon_audio_off : R.drawable.icon_audio_on);
        });
    }

    public void showPeer() {
        // An empty nickname falls back to the account id.
        nameView.setText(TextUtils.isEmpty(peer.nickname) ? peer.imAccid : peer.nickname);
        CallUtils.loadImageWithTransform(this, avatarView, peer.avatar, 20,
                DrawableResources.ic_default_woman, DrawableResources.ic_default_picture_error);
    }

    /**
     * An invitation carries only the caller's IM id: the caller's name and picture come from the
     * user lookup by that id.
     */
    public void lookUpCaller() {
        // Only one id is queried, so at most the first result is used.
        ServiceLocator.Holder.INSTANCE.batchQueryUsers(toString(), Collections.singletonList(peer.imAccid), new RequestCallback2<List<ChatTarget>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<ChatTarget> users) {
                // An empty result, or a screen already destroyed, leaves the shown peer unchanged.
                if (users == null || users.isEmpty() || isDestroyed()) {
                    return;
                }
                ChatTarget caller = users.get(0);
                // A fresh model keeps the peer's account id. Storing it in ProfileManager lets the
                // next call from this user show the name at once.
                UserModel userModel = new UserModel();
                userModel.imAccid = peer.imAccid;
                userModel.nickname = caller.nickname;
                userModel.avatar = caller.avatar;
                userModel.countryFlagUrl = caller.countryFlagUrl;
                ProfileManager.getInstance().putUser(userModel);
                peer = userModel;
                showPeer();
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the screen keeps showing whatever it already had.
                ServiceLocator.logWarning(NERTCAudioCallActivity.class.getSimpleName(), "batchQueryUsers", code, message);
            }
        });
    }

    public void dial() {
        // Setting calling makes NotificationBroadcastReceiver ignore dismissed notifications
        // during this call.
        CallStatus.Holder.INSTANCE.calling = true;
        statusView.setText(R.string.call_waiting);
        acceptButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);
        hangupButton.setVisibility(View.VISIBLE);
        String selfAccid = UserSession.Holder.INSTANCE.user().getAccid();
        NERTCVideoCall.sharedInstance().call(peer.imAccid, selfAccid, getChannelType(), new JoinChannelCallBack() {
            @Override
            public void onJoinChannel(String joinedChannelId) {
                // The joined channel id is kept for hangup.
                channelId = joinedChannelId;
            }

            @Override
            public void onJoinFail(String msg, int code) {
                LogUtils.log("NERTCCall", "call failed: " + code + " " + msg);
                CallUtils.showShortToast(R.string.call_failed);
                finish();
            }
        });
    }

    public void showIncoming() {
        // The text follows the channel type, so the video subclass shows a video invitation.
        statusView.setText(getChannelType() == ChannelType.AUDIO ? R.string.call_invite_audio : R.string.call_invite_video);
        acceptButton.setVisibility(View.VISIBLE);
        rejectButton.setVisibility(View.VISIBLE);
        hangupButton.setVisibility(View.GONE);
    }

    public void accept() {
        // The ring stops as soon as the user answers, before the channel is joined.
        AVRingPlayer.getInstance().stopSound();
        CallStatus.Holder.INSTANCE.calling = true;
        NERTCVideoCall.sharedInstance().accept(requestId, channelId, peer.imAccid, new JoinChannelCallBack() {
            @Override
            public void onJoinChannel(String joinedChannelId) {
                channelId = joinedChannelId;
                // onConnected may also arrive through onUserEnter; its guard keeps the second call
                // harmless.
                onConnected();
            }

            @Override
            public void onJoinFail(String msg, int code) {
                LogUtils.log("NERTCCall", "accept failed: " + code + " " + msg);
                CallUtils.showShortToast(R.string.call_failed);
                finish();
            }
        });
    }

    public void reject() {
        // Rejects with the request and channel ids taken from the intent; no result callback is
        // passed.
        NERTCVideoCall.sharedInstance().reject(requestId, channelId, peer.imAccid, null);
        finish();
    }

    public void hangup() {
        NERTCVideoCall.sharedInstance().hangup(channelId, null);
        // Rating is checked before finish, while the activity is still running.
        rateCall();
        finish();
    }

    public void onConnected() {
        // Both the accept callback and onUserEnter lead here, and the guard keeps the timer from
        // starting twice.
        if (connected) {
            return;
        }
        connected = true;
        AVRingPlayer.getInstance().stopSound();
        acceptButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);
        hangupButton.setVisibility(View.VISIBLE);
        statusView.setText(R.string.call_connected);
        timerView.setVisibility(View.VISIBLE);
        // Shows 00:00 now; the first tick, one second later, shows 00:01.
        timerView.setText(formatTime(0));
        handler.postDelayed(timerTick, 1000);
    }

    /**
     * A connected call that this side started ends with the rating of the other user.
     */
    public void rateCall() {
        // The rating is shown only when this side dialed and the call connected; rejected, failed
        // or incoming calls skip it.
        if (!received && connected) {
            CommentUserActivity.launch(this, peer.imAccid, getChannelType().getValue());
        }
    }

    @Override
    public void onUserEnter(String userId) {
        // For an outgoing call, the peer entering is the only path that reaches onConnected.
        handler.post(this::onConnected);
    }

    @Override
    public void onCallEnd(String userId) {
        // A call ended by the peer rates and closes just as a local hangup does.
        handler.post(() -> {
            rateCall();
            finish();
        });
    }

    @Override
    public void onRejectByUserId(String userId) {
        handler.post(() -> {
            CallUtils.showShortToast(R.string.avcall_be_rejected);
            finish();
        });
    }

    @Override
    public void onError(int errorCode, String errorMsg, boolean needFinish) {
        LogUtils.log("NERTCCall", "error: " + errorCode + " " + errorMsg);
        if (needFinish) {
            // Errors that do not ask for a finish are only logged.
            handler.post(this::finish);
        }
    }

    @Override
    public void onBackPressed() {
        // An incoming call not yet answered is rejected. Every other case, including an outgoing
        // call still ringing, hangs up.
        if (received && !connected) {
            reject();
        } else {
            hangup();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the timer and any pending posted events so none runs on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        AVRingPlayer.getInstance().stopSound();
        // The delegate was added only when peer was set, so it is removed only in that case.
        if (peer != null) {
            NERTCVideoCall.sharedInstance().removeDelegate(this);
        }
        // Resetting the shared flags tells the notification receiver and other screens that no
        // call is active.
        CallStatus.Holder.INSTANCE.calling = false;
        CallStatus.Holder.INSTANCE.answering = false;
        CallInstance.Holder.INSTANCE.callActivated = false;
        super.onDestroy();
    }

    public static String formatTime(int seconds) {
        // Minutes are not wrapped into hours: 125 gives 02:05, and 3600 gives 60:00.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
