// Stand-in for the NetEase RTC engine's WebRTC layer (com.netease.lava.webrtc, not served here): makes a decoder for a codec
// name. Only the app's library debris (app/webrtc) names it.
package com.netease.lava.webrtc;

public interface VideoDecoderFactory {

    VideoDecoder createDecoder(String codecName);
}
