/*
 * Click callback given to the permission request for the shoot option. Its onConfirm opens the
 * camera through MediaPicker and sends the photo to the report screen's uploadCallback.
 */
package app.ui.feedback;

import app.core.module.main.base.ui.media.MediaPicker;
import app.callback2.ClickCallback;

public class CameraPermissionListener implements ClickCallback {
    public final ReportActivity2 reportActivity;

    public CameraPermissionListener(final ReportActivity2 activity) {
        this.reportActivity = activity;
    }

    @Override
    public void onConfirm() {
        MediaPicker.getInstance().takePhoto(reportActivity.activity, reportActivity.uploadCallback);
    }

    @Override
    public void onCancel() {
    }
}
