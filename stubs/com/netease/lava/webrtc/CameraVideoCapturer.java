// Stand-in for the NetEase RTC engine's WebRTC layer (com.netease.lava.webrtc, not served here): a camera capturer, with its
// media-recorder handler type. Only the app's library debris (app/webrtc) names it.
package com.netease.lava.webrtc;

public interface CameraVideoCapturer {

    interface MediaRecorderHandler {
    }
}
