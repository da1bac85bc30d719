/*
 * Static defaults for a VideoEncoder: the native-encoder creation hook returns 0, and
 * isHardwareEncoder reports true.
 */
package app.webrtc;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.VideoEncoder;

public final class VideoEncoderDefaults {

    @CalledByNative
    public static long $default$createNativeVideoEncoder(VideoEncoder videoEncoder) {
        return 0;
    }

    /**
     * Inspects nothing, so every encoder that relies on this default is reported as hardware.
     */
    @CalledByNative
    public static boolean $default$isHardwareEncoder(VideoEncoder videoEncoder) {
        return true;
    }

}
