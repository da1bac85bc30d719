/*
 * Static default for a VideoDecoder's native-decoder creation hook; it returns 0 whatever decoder
 * is passed.
 */
package app.webrtc;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.VideoDecoder;

public final class VideoDecoderDefaults {

    @CalledByNative
    public static long $default$createNativeVideoDecoder(VideoDecoder videoDecoder) {
        return 0;
    }

}
