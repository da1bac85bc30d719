/*
 * Pull-to-refresh handler for the video fragment: it resets the fragment's pageNumber to 1 and
 * then calls requestVideoList.
 */
package app.ui.videolist2;

import com.selbetor.blink.android.base.b4.video.fragment.VideoFragment;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

public class VideoRefreshListener extends BlinkRefreshLayout.RefreshListener {
    public final VideoFragment fragment;

    public VideoRefreshListener(final VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(BlinkRefreshLayout refreshLayout) {
        fragment.pageNumber = 1;
        fragment.requestVideoList();
    }
}
