/*
 * Pull-to-refresh handler for VideoFragment. It resets the page counter to 1 and then calls
 * loadPage, so loading starts again from the first page.
 */
package app.video.ui;

import com.selbetor.blink.android.base.b1.video.fragment.VideoFragment;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

/**
 * 下拉刷新的回调
 */
public class VideoRefreshListener extends BlinkRefreshLayout.RefreshListener {
    public final VideoFragment fragment;

    public VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(BlinkRefreshLayout refreshLayout) {
        fragment.page = 1;
        fragment.loadPage();
    }
}
