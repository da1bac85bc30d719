// Stand-in for the NetEase call kit (com.netease.yunxin.nertc.nertcvideocall, not served here): what happens on the other side of a call.
package com.netease.yunxin.nertc.nertcvideocall.model;

public interface NERTCCallingDelegate {
    /**
     * The other side answered and is in the channel: the call is connected.
     */
    void onUserEnter(String userId);

    void onRejectByUserId(String userId);

    /**
     * The other side hung up.
     */
    void onCallEnd(String userId);

    void onError(int errorCode, String errorMessage, boolean needFinish);
}
