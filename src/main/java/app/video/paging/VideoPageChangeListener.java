/*
 * Follows ViewPager2 paging in a VideoFragment to steer the fragment's video preloading and
 * playback. onPageScrolled compares the reported page with the page saved when a drag began to
 * decide the scroll direction. onPageScrollStateChanged cancels preload tasks behind that
 * direction while the pager moves and, once it is idle, restarts tasks ahead that are not yet
 * preloaded. It also sets the manager's isStartPreload flag to match. onPageSelected enables
 * pull-to-refresh only on the first page, loads more videos near the end of the list, switches the
 * flagged overlay and moves playback to the new page.
 */
package app.video.paging;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.base.b8.video.fragment.VideoFragment;

import app.video.player.PreloadManager;
import app.video.player.PreloadTask;
import app.video.player.VideoAdapter;

import java.util.Map;

public class VideoPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final VideoFragment fragment;

    public VideoPageChangeListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Page at the moment the last drag began; reverseScroll becomes true when the pager reports a
     * lower index than this.
     */
    public int lastPosition;
    public boolean reverseScroll;

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            lastPosition = fragment.viewPager.getCurrentItem();
        }
        // For example, with playing position 5, a forward scroll restarts tasks at 6, 7 and later
        // whose URLs are not preloaded, and a reverse scroll restarts those below 5.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            PreloadManager preloadManager = fragment.videoCache;
            int currentPosition = fragment.playingPosition;
            boolean isReverseScroll = reverseScroll;
            Log.i("preload", "resumePreload\uff1a" + currentPosition + " isReverseScroll: " + isReverseScroll);
            preloadManager.isStartPreload = true;
            // Restart preloading for tasks lying in the scroll direction
            for (Map.Entry<String, PreloadTask> entry : preloadManager.preloadTasks.entrySet()) {
                PreloadTask task = entry.getValue();
                if (isReverseScroll) {
                    if (task.position < currentPosition && !preloadManager.isPreloaded(task.url)) {
                        task.executeOn(preloadManager.executorService);
                    }
                    continue;
                }
                if (task.position > currentPosition && !preloadManager.isPreloaded(task.url)) {
                    task.executeOn(preloadManager.executorService);
                }
            }
        } else {
            PreloadManager preloadManager = fragment.videoCache;
            int currentPosition = fragment.playingPosition;
            boolean isReverseScroll = reverseScroll;
            Log.i("preload", "pausePreload\uff1a" + currentPosition + " isReverseScroll: " + isReverseScroll);
            preloadManager.isStartPreload = false;
            // Cancel preloading for tasks lying against the scroll direction
            for (Map.Entry<String, PreloadTask> entry : preloadManager.preloadTasks.entrySet()) {
                PreloadTask task = entry.getValue();
                if (isReverseScroll) {
                    // A reverse scroll cancels tasks at or beyond the current position, and a
                    // forward scroll cancels those at or before it, so the current position's own
                    // task is cancelled either way.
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
        // onPageScrolled reports the leftmost visible page, so dragging back from page 4 reports 3
        // at once. A forward drag keeps reporting 4 until the pager reaches 5, and equal positions
        // leave the previous direction unchanged.
        if (position == lastPosition) {
            return;
        }
        reverseScroll = position < lastPosition;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Pull-to-refresh works only while the first page is selected.
        fragment.refreshLayout.setBlinkRefreshEnabled(position == 0);
        // With 20 videos loaded, selecting position 16 or later (20 - 16 = 4, which is below 5)
        // calls loadVideos, and each later selection calls it again.
        if (fragment.videoList.size() - position < 5) {
            fragment.loadVideos();
        }
        // ViewPager2's first child is its internal RecyclerView, and the holder is null when that
        // page has not been bound yet.
        RecyclerView.ViewHolder viewHolder = ((RecyclerView) fragment.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        if (viewHolder != null && position < fragment.videoList.size() && viewHolder instanceof VideoAdapter.VideoViewHolder) {
            VideoAdapter.VideoViewHolder videoHolder = (VideoAdapter.VideoViewHolder) viewHolder;
            // The flagged view and the default view are always shown one at a time, depending on
            // the video's flagged field.
            if (fragment.videoList.get(position).videoInfo.flagged) {
                videoHolder.flaggedView.setVisibility(View.VISIBLE);
                videoHolder.defaultView.setVisibility(View.GONE);
            } else {
                videoHolder.flaggedView.setVisibility(View.GONE);
                videoHolder.defaultView.setVisibility(View.VISIBLE);
            }
        }
        // Selecting the page that is already playing does not restart playback.
        if (position == fragment.playingPosition) {
            return;
        }
        fragment.playWhenResumed(position);
    }
}
