/*
 * Drives a ViewPager2 video feed. It tracks the scroll direction, starts or cancels PreloadManager
 * tasks as scrolling stops and starts, loads more videos near the end of the list, and syncs the
 * play/pause icons of the selected page. onPageScrolled keeps reverseScroll current by comparing
 * against lastPage, which is recorded when a drag begins. onPageScrollStateChanged reads that flag
 * together with fragment.currentPosition, and onPageSelected leaves updating that position to
 * fragment.onPageChanged.
 */
package app.video.page;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.base.b2.video.fragment.VideoFragment;

import app.main.core.module.ui.home.video.player.PreloadManager;
import app.main.core.module.ui.home.video.player.PreloadTask;
import app.main.core.module.ui.home.video.player.VideoAdapter;

import java.util.Map;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final VideoFragment fragment;
    /**
     * True when the last scroll moved toward lower positions; it is set in onPageScrolled and read
     * on every scroll state change.
     */
    public boolean reverseScroll;
    public int lastPage;

    public PageChangeListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // The start of a drag also falls through to the pause branch below, so preloading stops as
        // soon as the finger moves.
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            // scroll to get current position
            lastPage = fragment.viewPager.getCurrentItem();
        }
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // resume the preload tasks lying in the scroll direction
            PreloadManager preloadManager = fragment.preloadManager;
            int currentPosition = fragment.currentPosition;
            boolean reverse = reverseScroll;
            Log.i("preload", "resumePreload\uff1a" + currentPosition + " isReverseScroll: " + reverse);
            preloadManager.preloadEnabled = true;
            // Forward scrolling restarts the tasks after currentPosition and reverse scrolling
            // restarts those before it, skipping URLs that are already preloaded. For example,
            // with currentPosition 4 going forward, tasks for 5 and 6 run but the task for 3 does
            // not.
            for (Map.Entry<String, PreloadTask> entry : preloadManager.preloadTasks.entrySet()) {
                PreloadTask task = entry.getValue();
                if (reverse) {
                    if (task.position < currentPosition && !preloadManager.isPreloaded(task.url)) {
                        task.executeOn(preloadManager.executor);
                    }
                    continue;
                }
                if (task.position > currentPosition && !preloadManager.isPreloaded(task.url)) {
                    task.executeOn(preloadManager.executor);
                }
            }
        } else {
            // pause the preload tasks lying in the scroll direction
            PreloadManager preloadManager = fragment.preloadManager;
            int currentPosition = fragment.currentPosition;
            boolean reverse = reverseScroll;
            Log.i("preload", "pausePreload\uff1a" + currentPosition + " isReverseScroll: " + reverse);
            preloadManager.preloadEnabled = false;
            // Any state other than idle (dragging or settling) turns preloading off. Forward
            // scrolling cancels tasks at or before currentPosition, and reverse scrolling cancels
            // tasks at or after it.
            for (Map.Entry<String, PreloadTask> entry : preloadManager.preloadTasks.entrySet()) {
                PreloadTask task = entry.getValue();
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
        // position is the first page currently displayed. With lastPage 4, a backward drag reports
        // 3 and sets the flag true, 5 sets it false, and 4 leaves it unchanged.
        if (position == lastPage) return;
        reverseScroll = position < lastPage;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Pull to refresh is available only on the first page.
        fragment.refreshLayout.setBlinkRefreshEnabled(position == 0);
        // Loads more when fewer than five videos remain from this position: with 10 videos,
        // position 6 leaves 4 and triggers loadVideos, while position 5 does not.
        if (fragment.videos.size() - position < 5) {
            fragment.loadVideos();
        }
        // ViewPager2's first child is its internal RecyclerView. The holder is null when the page
        // is not laid out yet, and the size check guards the videos lookup.
        RecyclerView recyclerView = (RecyclerView) fragment.viewPager.getChildAt(0);
        // show the play state icons of the selected item
        RecyclerView.ViewHolder holder =
                recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null && position < fragment.videos.size()) {
            if (holder instanceof VideoAdapter.ViewHolder) {
                VideoAdapter.ViewHolder viewHolder = (VideoAdapter.ViewHolder) holder;

                boolean isPlaying = fragment.videos.get(position).info.isPlaying;
                // A playing item shows the pause icon and hides play; a stopped item does the
                // reverse.
                if (isPlaying) {
                    viewHolder.pauseIcon.setVisibility(View.VISIBLE);
                    viewHolder.playIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.pauseIcon.setVisibility(View.GONE);
                    viewHolder.playIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        // Selecting the position that is already current skips onPageChanged, so it runs only on a
        // real page change.
        if (position == fragment.currentPosition) return;
        fragment.onPageChanged(position);
    }
}
