/*
 * Pull-to-refresh handler for VideoFragment: resets pageIndex to 1 before loadMore, so the request
 * starts again from the first page.
 */
package app.ui.videolist;

import com.selbetor.blink.android.base.b3.video.fragment.VideoFragment;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

public class VideoRefreshListener extends BlinkRefreshLayout.RefreshListener {

    public final VideoFragment fragment;

    public VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(BlinkRefreshLayout blinkRefreshLayout) {
        fragment.pageIndex = 1;
        fragment.loadMore();
    }

}
