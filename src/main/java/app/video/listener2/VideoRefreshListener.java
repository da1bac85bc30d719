/*
 * Handles pull-to-refresh on the video feed by setting the fragment's page counter to 1 before
 * calling loadVideos, so that load sees the first page.
 */
package app.video.listener2;

import com.selbetor.blink.android.base.b6.video.fragment.VideoFragment;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

public class VideoRefreshListener extends BlinkRefreshLayout.RefreshListener {
    
    public final VideoFragment fragment;
    
    public VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(BlinkRefreshLayout layout) {
        fragment.page = 1;
        fragment.loadVideos();
    }
}
