/*
 * Static helpers that take a webrtc CameraVideoCapturer as their first argument and stand in for
 * its deprecated media-recorder attach and detach operations; both throw
 * UnsupportedOperationException.
 */
package app.webrtc;

import android.media.MediaRecorder;

import com.netease.lava.webrtc.CameraVideoCapturer;

public final class WebrtcCapturerDefaults {

    /**
     * Ignores every argument and fails at once, so no recorder is attached to the capturer through
     * this path.
     */
    @Deprecated
    public static void $default$addMediaRecorderToCamera(CameraVideoCapturer cameraVideoCapturer,
                                                MediaRecorder mediaRecorder, CameraVideoCapturer.MediaRecorderHandler mediaRecorderHandler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }

    @Deprecated
    public static void $default$removeMediaRecorderFromCamera(CameraVideoCapturer cameraVideoCapturer,
                                                     CameraVideoCapturer.MediaRecorderHandler mediaRecorderHandler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }

}
