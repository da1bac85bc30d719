/*
 * Drives the video pager: on each page change it toggles pull to refresh, asks for more videos
 * near the end of the list, syncs the play and pause buttons, and starts the new page. The scroll
 * state handlers pause preloading while the pager moves and resume it when it settles, choosing
 * tasks by where they sit relative to the playing position and by scroll direction. lastPosition,
 * set when a drag starts, and reverseScroll, set while scrolling, carry that direction between
 * callbacks.
 */
package app.video;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.base.b5.video.fragment.VideoFragment;

import app.player.PreloadTask;
import app.player.VideoCacheManager;
import app.player.VideoListAdapter;

import java.util.Map;

public class VideoPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final VideoFragment fragment;
    public int lastPosition;
    // 反向滑动
    public boolean reverseScroll;

    public VideoPageChangeListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // State 1 is the dragging state; the current page is stored here as the reference for
        // working out the direction in onPageScrolled.
        if (state == 1 /*手指拖拽*/) {
            lastPosition = fragment.viewPager.getCurrentItem();
        }
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // 重新恢复预加载
            VideoCacheManager cacheManager = fragment.cacheManager;
            int playingPosition = fragment.playingPosition;
            boolean reverse = this.reverseScroll;
            Log.i("preload", "resumePreload\uff1a" + playingPosition + " isReverseScroll: " + reverse);
            // Idle resumes preloading only ahead in the scroll direction. With playing position 3
            // going forward, tasks at 4, 5 and beyond run if their URL is not yet preloaded; going
            // back, those at 2 and below run.
            cacheManager.preloadRunning = true;
            for (Map.Entry<String, PreloadTask> entry : cacheManager.preloadTasks.entrySet()) {
                PreloadTask task = entry.getValue();
                if (reverse) {
                    if (task.position < playingPosition && !cacheManager.isPreloaded(task.url)) {
                        task.executeOn(cacheManager.executor);
                    }
                    continue;
                }
                if (task.position > playingPosition && !cacheManager.isPreloaded(task.url)) {
                    task.executeOn(cacheManager.executor);
                }
            }
        } else {
            // 停止预加载
            VideoCacheManager cacheManager = fragment.cacheManager;
            int playingPosition = fragment.playingPosition;
            boolean reverse = this.reverseScroll;
            Log.i("preload", "pausePreload\uff1a" + playingPosition + " isReverseScroll: " + reverse);
            // Any state other than idle pauses preloading and cancels the tasks at or behind the
            // playing position: forward from 3, those at 0 to 3; backward, those at 3 and above.
            cacheManager.preloadRunning = false;
            for (Map.Entry<String, PreloadTask> entry : cacheManager.preloadTasks.entrySet()) {
                PreloadTask task = entry.getValue();
                if (reverse) {
                    if (task.position >= playingPosition) {
                        task.cancel();
                    }
                    continue;
                }
                if (task.position <= playingPosition) {
                    task.cancel();
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // The pager reports the left of the two visible pages, so reverseScroll changes only when
        // that page differs from lastPosition and otherwise keeps its previous value.
        if (position == lastPosition) {
            return;
        }
        reverseScroll = position < lastPosition;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Pull to refresh is enabled only on the first page, so a downward swipe on a later page
        // pages back instead of refreshing.
        if (position == 0) {
            fragment.refreshLayout.setBlinkRefreshEnabled(true);
        } else {
            fragment.refreshLayout.setBlinkRefreshEnabled(false);
        }
        // More videos are requested when fewer than five remain past this page: with 10 loaded,
        // selecting position 6 leaves 4 and triggers a request.
        if (fragment.videoList.size() - position < 5) {
            fragment.requestVideoList();
        }

        // Child 0 of a ViewPager2 is its inner RecyclerView, used here to reach the holder of the
        // selected page.
        RecyclerView recyclerView = ((RecyclerView) ((RecyclerView) fragment.viewPager.getChildAt(0)));
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        // The holder may not be laid out yet, or the position may lie past the list; then the
        // buttons are left as they are.
        if (viewHolder != null && position < fragment.videoList.size()) {
            // 切换时更新视频点击按钮状态
            if (viewHolder instanceof VideoListAdapter.VideoHolder) {
                VideoListAdapter.VideoHolder holder = (VideoListAdapter.VideoHolder) viewHolder;
                if (fragment.videoList.get(position).playState.paused) {
                    // 暂停中
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.pauseButton.setVisibility(View.GONE);
                } else {
                    // 未暂停
                    holder.playButton.setVisibility(View.GONE);
                    holder.pauseButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // Selecting the page that is already playing does not restart it.
        if (position == fragment.playingPosition) {
            return;
        }
        // 进行播放
        fragment.playWhenResumed(position);
    }
}
