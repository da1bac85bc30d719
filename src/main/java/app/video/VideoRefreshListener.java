/*
 * Handles a pull to refresh on the video list by resetting the fragment's page number to 1 and
 * then calling requestVideoList.
 */
package app.video;

import com.selbetor.blink.android.base.b5.video.fragment.VideoFragment;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

public class VideoRefreshListener extends BlinkRefreshLayout.RefreshListener {
    public final VideoFragment fragment;

    public VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(BlinkRefreshLayout blinkRefreshLayout) {
        fragment.pageNumber = 1;
        fragment.requestVideoList();
    }
}
