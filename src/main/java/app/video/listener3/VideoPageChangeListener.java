/*
 * Keeps a paged video feed in step with the pager. While the pager moves, it pauses preloading and
 * cancels tasks behind the scroll direction; when it settles, it resumes the uncached tasks ahead.
 * onPageScrolled works out the direction by comparing the current page with the one recorded when
 * dragging began. onPageSelected toggles pull-to-refresh, loads more near the end, sets the locked
 * or play icon and switches playback. All other state lives in the shared VideoFragment and its
 * preload manager.
 */
package app.video.listener3;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.base.b7.video.fragment.VideoFragment;

import app.main.core.feature.ui.module.media.video.VideoListAdapter;
import app.main.core.feature.ui.module.media.video.VideoPreloadManager;
import app.main.core.feature.ui.module.media.video.VideoPreloadTask;

import java.util.Map;

public class VideoPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final VideoFragment fragment;
    /**
     * True when the last page change went backwards; read when preloading resumes or pauses.
     */
    public boolean reverseScroll;
    /**
     * Page shown when the current drag started.
     */
    public int lastPosition;

    public VideoPageChangeListener(VideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // DRAGGING also falls into the pause branch below, since only IDLE resumes.
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            lastPosition = fragment.viewPager.getCurrentItem();
        }
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            VideoPreloadManager preloadManager = fragment.proxyCache;
            int currentPosition = fragment.playingPosition;
            boolean reverse = reverseScroll;
            Log.i("preload", "resumePreload\uff1a" + currentPosition + " isReverseScroll: " + reverse);
            // canPreload is reopened before tasks restart; the pause branch closes it again as
            // soon as the pager moves.
            preloadManager.canPreload = true;
            // only resume tasks lying in the scroll direction that are not cached yet
            for (Map.Entry<String, VideoPreloadTask> entry : preloadManager.preloadTasks.entrySet()) {
                VideoPreloadTask task = entry.getValue();
                // Example: playing position 3, tasks at 1, 2, 4 and 5. A backward scroll restarts
                // uncached 1 and 2, and a forward one restarts 4 and 5; the task at 3 is not
                // restarted here.
                if (reverse) {
                    if (task.position < currentPosition && !preloadManager.isPreloaded(task.url)) {
                        task.executeOn(preloadManager.executorService);
                    }
                    continue;
                }
                if (task.position > currentPosition && !preloadManager.isPreloaded(task.url)) {
                    task.executeOn(preloadManager.executorService);
                }
            }
        } else { // 滑动过程中暂停预加载
            VideoPreloadManager preloadManager = fragment.proxyCache;
            int currentPosition = fragment.playingPosition;
            boolean reverse = reverseScroll;
            Log.i("preload", "pausePreload\uff1a" + currentPosition + " isReverseScroll: " + reverse);
            // Pause cancels the task at the current position and those behind the direction.
            // Forward from 3, it cancels 1, 2 and 3; backward, it cancels 3, 4 and 5; the rest
            // keep going.
            preloadManager.canPreload = false;
            for (Map.Entry<String, VideoPreloadTask> entry : preloadManager.preloadTasks.entrySet()) {
                VideoPreloadTask task = entry.getValue();
                if (reverse) {
                    if (task.position >= currentPosition) {
                        task.cancel();
                    }
                    continue;
                }
                if (task.position <= currentPosition) {
                    task.cancel();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Example with lastPosition 5: dragging back reports position 4, so reverseScroll turns
        // true. Dragging forward keeps reporting 5 until page 6 is reached, so the flag keeps its
        // old value until then.
        if (position == lastPosition) {
            // 没有发生切页行为时不处理
            return;
        }
        reverseScroll = position < lastPosition;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Pull-to-refresh is only allowed on the first page.
        fragment.refreshLayout.setBlinkRefreshEnabled(position == 0);
        // Example: 20 items at position 16 leave 4 ahead, which is under 5, so another load
        // starts.
        if (fragment.videoItems.size() - position < 5) {
            fragment.loadVideos();
        }
        // ViewPager2 hosts its pages in a RecyclerView as its first child. The holder is null when
        // the page is not laid out yet, and then the icons are left as they are.
        final RecyclerView recyclerView = (RecyclerView) fragment.viewPager.getChildAt(0);
        final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null && position < fragment.videoItems.size() && holder instanceof VideoListAdapter.VideoViewHolder) {
            final VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) holder;
            if (fragment.videoItems.get(position).info.locked) {
                viewHolder.lockedIcon.setVisibility(View.VISIBLE);
                viewHolder.playIcon.setVisibility(View.GONE);
            } else {
                viewHolder.lockedIcon.setVisibility(View.GONE);
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            }
        }
        // Selecting the page that is already playing does not restart it.
        if (position == fragment.playingPosition) {
            return;
        }
        fragment.playWhenResumed(position);
    }

}
