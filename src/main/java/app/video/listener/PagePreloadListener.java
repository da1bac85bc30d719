/*
 * Links ViewPager2 paging in the video feed to preloading and list loading. A drag start records
 * the page, and onPageScrolled infers the direction from it. Each scroll-state change then uses
 * that direction to cancel or restart the fragment's preload tasks around playingPosition.
 * onPageSelected toggles pull-to-refresh, requests more data near the list end, sets the hi and
 * message buttons, and starts playback of a newly selected page.
 */
package app.video.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selbetor.blink.android.video.fragment.VideoFragment;

import app.call.util.LogUtils;
import app.video.chat.PreloadTask;
import app.video.chat.VideoListAdapter;
import app.video.chat.VideoPreloadManager;

import java.util.Map;

public class PagePreloadListener extends ViewPager2.OnPageChangeCallback {

    public int scrollStartPosition;
    public boolean isReverseScroll;
    public final VideoFragment fragment;

    public PagePreloadListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            // Only the drag start is recorded, and settling keeps the old value, so direction is
            // measured from where the finger first moved.
            this.scrollStartPosition = this.fragment.viewPager.getCurrentItem();
        }
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            //滑动停止，恢复滑动方向上的预加载
            VideoPreloadManager preloadManager = this.fragment.proxyCacheManager;
            int playingPosition = this.fragment.playingPosition;
            boolean reverse = this.isReverseScroll;
            LogUtils.log("preload", "resumePreload\uff1a" + playingPosition + " isReverseScroll: " + reverse);
            preloadManager.preloadEnabled = true;
            // Restarts only the tasks on the side being scrolled toward that are not yet cached.
            // With playingPosition 3 going forward, tasks at 4 and 5 start, and those at 0 to 3
            // are left alone.
            for (Map.Entry<String, PreloadTask> entry : preloadManager.preloadTasks.entrySet()) {
                PreloadTask task = entry.getValue();
                if (reverse) {
                    if (task.position < playingPosition && !preloadManager.isPreloaded(task.url)) {
                        task.start(preloadManager.executor);
                    }
                    continue;
                }
                if (task.position > playingPosition && !preloadManager.isPreloaded(task.url)) {
                    task.start(preloadManager.executor);
                }
            }
        } else {
            //非停止状态，暂停预加载
            VideoPreloadManager preloadManager = this.fragment.proxyCacheManager;
            int playingPosition = this.fragment.playingPosition;
            boolean reverse = this.isReverseScroll;
            LogUtils.log("preload", "pausePreload\uff1a" + playingPosition + " isReverseScroll: " + reverse);
            // Dragging and settling both land here. Tasks on the side left behind, including the
            // playing page, are cancelled, and tasks ahead are not touched.
            preloadManager.preloadEnabled = false;
            for (Map.Entry<String, PreloadTask> entry : preloadManager.preloadTasks.entrySet()) {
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
        // A backward drag from 5 reports 4 at once, which sets reverse. A forward drag reports 5
        // until page 6 is reached, so the previous direction stands until then.
        if (position == this.scrollStartPosition) {
            return;
        }
        this.isReverseScroll = position < this.scrollStartPosition;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        //只在第一个视频时启用下拉刷新
        this.fragment.refreshLayout.setBlinkRefreshEnabled(position == 0);
        // With 10 items, selecting position 6 leaves 4 and triggers loadData. Each later selection
        // under the threshold calls it again.
        if ((this.fragment.videoList.size() - position) < 5) {
            this.fragment.loadData();
        }
        // The first child of ViewPager2 is its internal RecyclerView. The holder is null when the
        // page is not laid out yet, and the size check guards the videoList lookup.
        RecyclerView.ViewHolder holder = ((RecyclerView) this.fragment.viewPager.getChildAt(0))
                .findViewHolderForAdapterPosition(position);
        if (holder != null) {
            if (position < this.fragment.videoList.size()
                    && holder instanceof VideoListAdapter.VideoViewHolder) {
                VideoListAdapter.VideoViewHolder videoViewHolder = (VideoListAdapter.VideoViewHolder) holder;
                if (this.fragment.videoList.get(position).feedMeta.hasSaidHi) {
                    videoViewHolder.messageButton.setVisibility(View.VISIBLE);
                    videoViewHolder.hiButton.setVisibility(View.GONE);
                } else {
                    videoViewHolder.messageButton.setVisibility(View.GONE);
                    videoViewHolder.hiButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Reselecting the page that is already playing does not restart it.
        if (position == this.fragment.playingPosition) {
            return;
        }
        this.fragment.playWhenResumed(position);
    }

}
