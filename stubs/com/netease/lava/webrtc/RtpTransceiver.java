// Stand-in for the NetEase RTC engine's WebRTC layer (com.netease.lava.webrtc, not served here): an RTP transceiver, as a type
// only. Only the app's library debris (app/webrtc) names it.
package com.netease.lava.webrtc;

public class RtpTransceiver {
}
