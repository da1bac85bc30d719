// Stand-in for the NetEase RTC engine's camera capture (com.netease.lava.video, not served here): a
// camera capturer, with its media-recorder handler type. Only the app's library debris (app/camera)
// names it.
package com.netease.lava.video.device.cameracapture.core;

public interface CameraVideoCapturer {

    interface MediaRecorderHandler {
    }
}
