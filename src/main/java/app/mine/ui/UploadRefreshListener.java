package app.mine.ui;

import com.selbetor.blink.android.common.view.BlinkRefreshLayout;
import com.selbetor.blink.android.mine.activity.UploadPhotoActivity;

public class UploadRefreshListener extends BlinkRefreshLayout.BlinkRefreshListener {
    public final UploadPhotoActivity activity;

    public UploadRefreshListener(UploadPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh starts an upload instead of reloading the list.
     */
    @Override
    public void onRefresh(BlinkRefreshLayout layout) {
        UploadPhotoActivity.startUpload(activity);
    }

    @Override
    public void onLoadMore(BlinkRefreshLayout layout) {
        // pageNumber is reset before the request, so load-more always asks for page 1.
        activity.pageNumber = 1;
        activity.requestImages();
    }
}
