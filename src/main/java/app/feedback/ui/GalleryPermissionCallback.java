/*
 * When the user confirms the permission request, opens the gallery through ImagePicker and sends
 * the chosen image to the report screen's certificate callback; cancelling does nothing.
 */
package app.feedback.ui;

import app.callback2.ClickCallback;
import app.picker.ImagePicker;

public class GalleryPermissionCallback implements ClickCallback {
    public final ReportActivity2 activity;

    public GalleryPermissionCallback(ReportActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ImagePicker.getInstance().pickPhoto(activity.activity, activity.certificateUploadCallback);
    }

    @Override
    public void onCancel() {

    }
}
