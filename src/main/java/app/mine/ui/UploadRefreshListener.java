package app.mine.ui;

import com.selbetor.blink.android.common.view.BlinkRefreshLayout;
import com.selbetor.blink.android.mine.activity.UploadPhotoActivity;

public class UploadRefreshListener extends BlinkRefreshLayout.BlinkRefreshListener {
    public final UploadPhotoActivity activity;

    public UploadRefreshListener(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh reloads the list from the first page.
     */
    @Override
    public void onRefresh(BlinkRefreshLayout layout) {
        activity.pageNumber = 1;
        UploadPhotoActivity.startUpload(activity);
    }

    @Override
    public void onLoadMore(BlinkRefreshLayout layout) {
        // Asks for pageNumber, which onPhotosLoaded advances after each non-empty page.
        activity.requestImages();
    }
}
