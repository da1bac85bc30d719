/*
 * Static defaults for VideoDecoderFactory: the name-based createDecoder is deprecated and always
 * throws, the VideoCodecInfo overload forwards the codec name to the factory's
 * createDecoder(String), and the supported-codec list is empty.
 */
package app.webrtc;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.VideoCodecInfo;
import com.netease.lava.webrtc.VideoDecoder;
import com.netease.lava.webrtc.VideoDecoderFactory;

import javax.annotation.Nullable;

public final class VideoDecoderFactoryDefaults {

    @Deprecated
    @Nullable
    public static VideoDecoder $default$createDecoder(VideoDecoderFactory videoDecoderFactory, String str) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }

    @Nullable
    @CalledByNative
    public static VideoDecoder $default$createDecoder(VideoDecoderFactory videoDecoderFactory,
                                             VideoCodecInfo videoCodecInfo) {
        // Adds no checks of its own: the result is whatever createDecoder(String) returns, and a
        // null videoCodecInfo throws NullPointerException.
        return videoDecoderFactory.createDecoder(videoCodecInfo.getName());
    }

    @CalledByNative
    public static VideoCodecInfo[] $default$getSupportedCodecs(VideoDecoderFactory videoDecoderFactory) {
        // Returns a zero-length array rather than null, so callers can iterate over it without a
        // null check.
        return new VideoCodecInfo[0];
    }

}
