/*
 * Opens the camera after the permission prompt is confirmed, passing ImagePicker the report
 * screen's activity and its certificateCallback, so the photo taken becomes the report screenshot.
 * Cancelling does nothing.
 */
package app.report.ui;

import app.callback2.ClickCallback;
import app.picker.ImagePicker;

public class CameraPermissionCallback implements ClickCallback {
    public final ReportActivity2 reportActivity;

    public CameraPermissionCallback(ReportActivity2 reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public void onConfirm() {
        ImagePicker.getInstance().openCamera(reportActivity.activity,
                reportActivity.certificateCallback);
    }

    @Override
    public void onCancel() {

    }
}
