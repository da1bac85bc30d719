/*
 * Permission callback for the report screen's album option: once the permissions are granted it
 * opens the album picker, which hands the chosen image to the activity's imagePickListener;
 * declining does nothing.
 */
package app.report.ui2;

import app.callback2.ClickCallback;
import app.main.core.module.ui.home.picker.FilePicker;

public class AlbumPermissionCallback implements ClickCallback {

    public final ReportActivity2 activity;

    public AlbumPermissionCallback(ReportActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        FilePicker.getInstance().openAlbum(activity.activity, activity.imagePickListener);
    }

    @Override
    public void onCancel() {

    }
}
