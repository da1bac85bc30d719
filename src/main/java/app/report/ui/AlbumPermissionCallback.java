/*
 * Opens the photo album after the permission prompt is confirmed, passing ImagePicker the report
 * screen's activity and its certificateCallback, so the chosen file becomes the report screenshot.
 * Cancelling does nothing.
 */
package app.report.ui;

import app.callback2.ClickCallback;
import app.picker.ImagePicker;

public class AlbumPermissionCallback implements ClickCallback {
    public final ReportActivity2 reportActivity;

    public AlbumPermissionCallback(ReportActivity2 reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public void onConfirm() {
        ImagePicker.getInstance()
                .openAlbum(reportActivity.activity, reportActivity.certificateCallback);
    }

    @Override
    public void onCancel() {

    }
}
