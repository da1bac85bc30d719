/*
 * Starts taking a qualification photo once its confirm hook runs, sending the captured file to the
 * report screen's shared image listener.
 */
package app.feedback;

import app.callback2.ClickCallback;
import app.picker.ImagePicker;

/**
 * 拍照上传资质照片
 */
public class CameraPermissionCallback implements ClickCallback {
    
    public final ReportActivity2 activity;
    
    public CameraPermissionCallback(ReportActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        // Uses the same listener as the album path, so both sources end in the same stored path
        // and preview.
        ImagePicker.getInstance().takePhoto(activity.reportActivity, activity.imagePickListener);
    }
    
    @Override
    public void onCancel() {
    }
}
