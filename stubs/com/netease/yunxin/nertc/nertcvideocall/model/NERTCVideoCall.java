// Stand-in for the NetEase call kit (com.netease.yunxin.nertc.nertcvideocall, not served here): one call
// at a time, in process. There is no media (so the view, mute and camera calls do nothing) and no far
// end: the called account answers as soon as it is called, and the call lasts until this side hangs up
// or leaves. A call this side started leaves its record (NetCallAttachment) in the conversation through
// the IM stand-in when it ends, as the kit does.
package com.netease.yunxin.nertc.nertcvideocall.model;

import android.os.SystemClock;

import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.im.ImMessage;
import standin.im.ImServer;

public class NERTCVideoCall {
    private static final NERTCVideoCall INSTANCE = new NERTCVideoCall();

    private final List<NERTCCallingDelegate> delegates = new CopyOnWriteArrayList<>();
    private String channelId;
    private String caller;
    private String callee;
    private ChannelType callType;
    private long connectedAt;

    public static NERTCVideoCall sharedInstance() {
        return INSTANCE;
    }

    public void addDelegate(NERTCCallingDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public void removeDelegate(NERTCCallingDelegate delegate) {
        delegates.remove(delegate);
    }

    /**
     * Joins a new channel and calls userId, who answers at once. Fails with code 1 while another
     * call is going on.
     */
    public void call(String userId, String selfUserId, ChannelType type, JoinChannelCallBack callback) {
        if (channelId != null) {
            if (callback != null) {
                callback.onJoinFail("busy", 1);
            }
            return;
        }
        channelId = UUID.randomUUID().toString();
        caller = selfUserId;
        callee = userId;
        callType = type;
        if (callback != null) {
            callback.onJoinChannel(channelId);
        }
        connectedAt = SystemClock.elapsedRealtime();
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onUserEnter(userId);
        }
    }

    /**
     * Answers an incoming call: this side joins its channel and the caller is in it.
     */
    public void accept(String requestId, String channelId, String fromAccountId, JoinChannelCallBack callback) {
        this.channelId = channelId;
        if (callback != null) {
            callback.onJoinChannel(channelId);
        }
        for (NERTCCallingDelegate delegate : delegates) {
            delegate.onUserEnter(fromAccountId);
        }
    }

    public void reject(String requestId, String channelId, String fromAccountId, RequestCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void hangup(String channelId, RequestCallback<Void> callback) {
        end(callback);
    }

    public void leave(RequestCallback<Void> callback) {
        end(callback);
    }

    public void setupLocalView(NERtcVideoView view) {
    }

    public void setupRemoteView(NERtcVideoView view, String userId) {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void enableLocalVideo(boolean enable) {
    }

    public void switchCamera() {
    }

    /**
     * The channel of the call going on, or null.
     */
    public String getChannelId() {
        return channelId;
    }

    private void end(RequestCallback<Void> callback) {
        if (caller != null) {
            // Status 1: the call was completed; each side was in it from the answer to the end.
            int seconds = (int) ((SystemClock.elapsedRealtime() - connectedAt) / 1000);
            ImMessage record = new ImMessage(callee, SessionTypeEnum.P2P, MsgTypeEnum.nrtc_netcall);
            record.setAttachment(new NetCallAttachment(callType.getValue(), 1, Arrays.asList(
                    new NetCallAttachment.Duration(caller, seconds), new NetCallAttachment.Duration(callee, seconds))));
            ImServer.record(caller, record);
            caller = null;
        }
        channelId = null;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
