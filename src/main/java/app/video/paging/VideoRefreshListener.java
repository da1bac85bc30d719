/*
 * On pull-to-refresh, resets the VideoFragment's paging to page 1 and reloads its videos with the
 * same loadVideos call used when paging near the end.
 */
package app.video.paging;

import com.selbetor.blink.android.base.b8.video.fragment.VideoFragment;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

public class VideoRefreshListener extends BlinkRefreshLayout.RefreshListener {

    public final VideoFragment fragment;

    public VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(BlinkRefreshLayout blinkRefreshLayout) {
        fragment.page = 1;
        fragment.loadVideos();
    }
}
