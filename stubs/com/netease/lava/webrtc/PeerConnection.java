// Stand-in for the NetEase RTC engine's WebRTC layer (com.netease.lava.webrtc, not served here): a peer connection, with the
// observer and state types only. Only the app's library debris (app/webrtc) names it.
package com.netease.lava.webrtc;

public class PeerConnection {

    public interface Observer {
    }

    public enum PeerConnectionState {
    }
}
