// Stand-in for the NetEase RTC engine's WebRTC layer (com.netease.lava.webrtc, not served here): a codec's description, of
// which the app's library debris (app/webrtc) reads the name.
package com.netease.lava.webrtc;

public class VideoCodecInfo {

    public String name;

    public String getName() {
        return name;
    }
}
