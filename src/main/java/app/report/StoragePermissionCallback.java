/*
 * After the storage permissions are granted, confirming opens the album picker through ImagePicker
 * and sends the chosen image to the report screen's certificate callback; cancelling does nothing.
 */
package app.report;

import app.callback2.ClickCallback;
import app.picker.ImagePicker;

public class StoragePermissionCallback implements ClickCallback {
    public final ReportActivity activity;

    public StoragePermissionCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        ImagePicker.getInstance().pickFromAlbum(activity.activity, activity.certificateCallback);
    }
}
