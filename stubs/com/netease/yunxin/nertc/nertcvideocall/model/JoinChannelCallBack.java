// Stand-in for the NetEase call kit (com.netease.yunxin.nertc.nertcvideocall, not served here): the result of joining a call's channel.
package com.netease.yunxin.nertc.nertcvideocall.model;

public interface JoinChannelCallBack {
    void onJoinChannel(String channelId);

    void onJoinFail(String message, int code);
}
