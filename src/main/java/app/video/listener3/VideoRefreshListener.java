/*
 * Pull-to-refresh handler for the video feed. It sets the fragment's page back to 1, then calls
 * loadVideos, the same loader the page listener calls near the end of the list.
 */
package app.video.listener3;

import com.selbetor.blink.android.base.b7.video.fragment.VideoFragment;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

public class VideoRefreshListener extends BlinkRefreshLayout.RefreshListener {
    public final VideoFragment fragment;

    public VideoRefreshListener(VideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(BlinkRefreshLayout refreshLayout) {
        fragment.page = 1;
        fragment.loadVideos();
    }
}
