/*
 * Click callback given to the permission request for the gallery option. Its onConfirm opens the
 * photo picker through MediaPicker and sends the chosen image to the report screen's
 * uploadCallback.
 */
package app.ui.feedback;

import app.core.module.main.base.ui.media.MediaPicker;
import app.callback2.ClickCallback;

public class GalleryPermissionListener implements ClickCallback {

    public final ReportActivity2 reportActivity;

    public GalleryPermissionListener(final ReportActivity2 activity) {
        this.reportActivity = activity;
    }

    @Override
    public void onConfirm() {
        MediaPicker.getInstance().pickPhoto(reportActivity.activity, reportActivity.uploadCallback);
    }

    @Override
    public void onCancel() {
    }
}
