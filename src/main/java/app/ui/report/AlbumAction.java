/*
 * Permission-confirm handler for ReportActivity2: on confirm it opens the image album, and the
 * picked file goes to the activity's certificateCallback.
 */
package app.ui.report;

import app.ui.picker.ImagePicker;
import app.callback2.ClickCallback;

public class AlbumAction implements ClickCallback {

    public final ReportActivity2 activity;

    public AlbumAction(ReportActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ImagePicker.getInstance().openAlbum(activity.activity, activity.certificateCallback);
    }

    /**
     * Declining does nothing here.
     */
    @Override
    public void onCancel() {

    }

}
