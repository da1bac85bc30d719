// Stand-in for the NetEase RTC engine's WebRTC layer (com.netease.lava.webrtc, not served here): a video decoder, as a type
// only. Only the app's library debris (app/webrtc) names it.
package com.netease.lava.webrtc;

public interface VideoDecoder {
}
