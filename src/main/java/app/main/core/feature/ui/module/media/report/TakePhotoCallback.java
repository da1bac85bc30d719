/*
 * Callback for the camera entry of ReportActivity's popup. onConfirm starts FileChooser's photo
 * capture with the activity and its shared fileChooserCallback, which stores the resulting path.
 */
package app.main.core.feature.ui.module.media.report;

import app.callback2.ClickCallback;
import app.main.core.feature.ui.module.picker.FileChooser;

public class TakePhotoCallback implements ClickCallback {
    public final ReportActivity activity;

    public TakePhotoCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        final FileChooser fileChooser = FileChooser.getInstance();
        fileChooser.takePhoto(activity.activity, activity.fileChooserCallback);
    }

    @Override
    public void onCancel() {

    }
}
