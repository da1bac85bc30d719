/*
 * When the user confirms the permission request, opens the camera through ImagePicker and sends
 * the photo to the report screen's certificate callback; cancelling does nothing.
 */
package app.feedback.ui;

import app.callback2.ClickCallback;
import app.picker.ImagePicker;

public class CameraPermissionCallback implements ClickCallback {
    public final ReportActivity2 activity;

    public CameraPermissionCallback(ReportActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ImagePicker.getInstance().takePhoto(activity.activity, activity.certificateUploadCallback);
    }

    @Override
    public void onCancel() {

    }
}
