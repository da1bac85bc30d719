/*
 * Pull to refresh on the video feed: it resets fragment.page to 1 before calling loadVideos, so
 * loading starts again from the first page.
 */
package app.video.page;

import com.selbetor.blink.android.base.b2.video.fragment.VideoFragment;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;

public class RefreshListener extends BlinkRefreshLayout.RefreshCallback {

    public final VideoFragment fragment;

    public RefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(BlinkRefreshLayout layout) {
        fragment.page = 1;
        fragment.loadVideos();
    }
}
