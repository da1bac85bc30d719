/*
 * Runs a camera preview into a given SurfaceHolder and toggles between the front and back cameras.
 * openCamera opens the camera for cameraId, sets NV21 preview frames and a 90-degree display
 * rotation, attaches the holder and starts the preview. closeCamera stops and releases the camera
 * and clears the field. switchCamera flips cameraId, then closes before reopening so the held
 * camera is released first.
 */
package app.util;

import android.hardware.Camera;
import android.graphics.ImageFormat;
import android.view.SurfaceHolder;

public class CameraController {
    public Camera camera;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public final SurfaceHolder holder;
    public CameraController(SurfaceHolder holder) {
        this.holder = holder;
    }
    public void switchCamera() {
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        closeCamera();
        openCamera();
    }
    public void openCamera() {
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters params = camera.getParameters();
            params.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(params);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception exception) {
            exception.printStackTrace();
            // Release a partly set up camera so the field is null whenever no preview runs.
            closeCamera();
        }
    }
    /**
     * Has no effect when no camera is held, so calling it twice or after a failed open changes
     * nothing.
     */
    public void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
