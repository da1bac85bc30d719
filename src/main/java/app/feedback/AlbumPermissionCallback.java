/*
 * Starts picking a qualification photo from the album once its confirm hook runs, reporting the
 * result to the report screen's shared image listener.
 */
package app.feedback;

import app.callback2.ClickCallback;
import app.picker.ImagePicker;

/**
 * 从相册选择上传资质照片
 */
public class AlbumPermissionCallback implements ClickCallback {
    
    public final ReportActivity2 activity;
    
    public AlbumPermissionCallback(ReportActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        // The picked file goes to imagePickListener, which stores its path and previews it;
        // cancelling does nothing here.
        ImagePicker.getInstance().pickFromAlbum(activity.reportActivity, activity.imagePickListener);
    }
    
    @Override
    public void onCancel() {
    }
}
