/*
 * Empty static defaults for two PeerConnection.Observer callbacks, connection-state change and new
 * transceiver track; each takes the observer as its first argument and is marked CalledByNative.
 */
package app.webrtc;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.PeerConnection;
import com.netease.lava.webrtc.RtpTransceiver;

public final class PeerConnectionObserverDefaults {

    @CalledByNative("Observer")
    public static void $default$onConnectionChange(PeerConnection.Observer observer,
                                          PeerConnection.PeerConnectionState newState) {}

    @CalledByNative("Observer")
    public static void $default$onTrack(PeerConnection.Observer observer, RtpTransceiver transceiver) {}

}
