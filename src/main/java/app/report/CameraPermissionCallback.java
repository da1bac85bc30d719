/*
 * Once the permissions requested from the report screen's popup are granted, confirming starts
 * photo capture through the shared ImagePicker, delivering the file to the screen's certificate
 * callback; cancelling does nothing.
 */
package app.report;

import app.callback2.ClickCallback;
import app.picker.ImagePicker;

public class CameraPermissionCallback implements ClickCallback {
    public final ReportActivity activity;

    public CameraPermissionCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        ImagePicker.getInstance().takePhoto(activity.activity, activity.certificateCallback);
    }
}
