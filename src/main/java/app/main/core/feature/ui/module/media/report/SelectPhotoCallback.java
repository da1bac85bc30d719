/*
 * Callback for the gallery entry of ReportActivity's popup. onConfirm opens FileChooser's picture
 * selection with the activity and its shared fileChooserCallback, which stores the chosen path.
 */
package app.main.core.feature.ui.module.media.report;

import app.callback2.ClickCallback;
import app.main.core.feature.ui.module.picker.FileChooser;

public class SelectPhotoCallback implements ClickCallback {
    public final ReportActivity activity;

    public SelectPhotoCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        final FileChooser fileChooser = FileChooser.getInstance();
        fileChooser.selectPicture(activity.activity, activity.fileChooserCallback);
    }

    @Override
    public void onCancel() {

    }
}
