/*
 * Permission callback for the report screen's camera option: once the permissions are granted it
 * opens the camera picker, which hands the image to the activity's imagePickListener; declining
 * does nothing.
 */
package app.report.ui2;

import app.callback2.ClickCallback;
import app.main.core.module.ui.home.picker.FilePicker;

public class CameraPermissionCallback implements ClickCallback {

    public final ReportActivity2 activity;

    public CameraPermissionCallback(ReportActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        FilePicker.getInstance().openCamera(activity.activity, activity.imagePickListener);
    }

    @Override
    public void onCancel() {

    }
}
