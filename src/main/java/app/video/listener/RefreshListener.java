/*
 * Pull-to-refresh handler that sends the video fragment back to its first page and reloads.
 */
package app.video.listener;

import com.selbetor.blink.android.common.view.BlinkRefreshLayout;
import com.selbetor.blink.android.video.fragment.VideoFragment;

public class RefreshListener extends BlinkRefreshLayout.BlinkRefreshListener {
    
    public final VideoFragment fragment;

    public RefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(BlinkRefreshLayout refreshLayout) {
        // Set before loadData runs, so the fragment holds pageIndex 1 when the load starts.
        this.fragment.pageIndex = 1;
        this.fragment.loadData();
    }
}
